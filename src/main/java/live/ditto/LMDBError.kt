package live.ditto

/**
 * An error code returned by the storage backend.
 */
public data class LMDBError(public val returnCode: Int) : Throwable() {
    override val message: String
        get() = getFormattedLMDBErrorCode(returnCode) + getFormattedErrorMessage()
}
