/*
 * Runs a native store call and throws a store error for any nonzero code, logging NotFound at
 * debug level and other codes as errors, then running elseFn before throwing.
 */
package live.ditto

internal fun wrapLMDB(fn: () -> Int, elseFn: (() -> Unit)? = null) {
    val r = fn()
    if (r != 0) {
        val lmdbErr = LMDBError(r)
        val err = DittoKitError.storeError(
            DittoKitError.StoreErrorReason.backendError(lmdbErr)
        )

        if (lmdbErr.returnCode == LMDBErrorCode.NotFound.returnCode) {
            DittoLog.d("DittoStoreBackend", "Document not found by LMDB")
        } else {
            DittoLog.e("DittoStoreBackend", "Encountered an error from LMDB", err)
        }

        elseFn?.invoke()

        throw err
    }
}

internal fun wrapLMDB(fn: () -> Int) = wrapLMDB(fn, null)
