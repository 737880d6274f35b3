/*
 * Gives names to the storage backend's negative return codes, so an integer result can be turned
 * back into a named case.
 */
package live.ditto

/**
 * The storage backend's (LMDB's) own return codes.
 */
public enum class LMDBErrorCode(public val returnCode: Int) {
    KeyExist(-30799),
    NotFound(-30798),
    PageNotFound(-30797),
    Corrupted(-30796),
    Panic(-30795),
    VersionMismatch(-30794),
    Invalid(-30793),
    MapFull(-30792),
    DbsFull(-30791),
    ReadersFull(-30790),
    TlsFull(-30789),
    TxnFull(-30788),
    CursorFull(-30787),
    PageFull(-30786),
    MapResized(-30785),
    Incompatible(-30784),
    BadReaderSlot(-30783),
    BadTxn(-30782),
    BadValueSize(-30781),
    BadDbi(-30780);

    public companion object {
        /**
         * fromInt scans all 20 cases in order. It returns null for a code that is not listed, such
         * as 0 or -30800. Java callers reach it as LMDBErrorCode.fromInt.
         */
        @JvmStatic
        public fun fromInt(returnCode: Int): LMDBErrorCode? = values().firstOrNull { it.returnCode == returnCode }
    }
}
