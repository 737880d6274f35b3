/*
 * Resolves an attachment from construction on and turns the native completion, progress and
 * deletion callbacks into DittoAttachmentStatus values passed to onStatusChanged. Init calls
 * resolve_attachment for the token's ID and keeps the cancel token written out; close() cancels
 * with it and only logs a warning on a nonzero result.
 */
package live.ditto

import java.io.Closeable
import java.math.BigInteger

import live.ditto.swig.ffi.AttachmentObserverRust
import live.ditto.swig.ffi.SWIGTYPE_p_AttachmentHandle
import live.ditto.swig.ffi.SWIGTYPE_p_Ditto
import live.ditto.swig.ffi.dittoffi

internal class InternalAttachmentFetcher(
    private val dittoHandle: SWIGTYPE_p_Ditto,
    private val token: DittoAttachmentToken,
    private val onStatusChanged: (DittoAttachmentStatus) -> Unit): AttachmentObserverRust(), Closeable {

    companion object {
        private const val TAG = "AttachmentFetcher"
    }

    /**
     * Stays at the sentinel until init stores the native token, and close() skips cancellation
     * while it holds the sentinel.
     */
    private var cancelToken: Long = CANCEL_TOKEN_NOT_ASSIGNED

    override fun completedEventHandler(ah: SWIGTYPE_p_AttachmentHandle?) {
        val att = DittoAttachment(token, ah!!, dittoHandle)

        val status = DittoAttachmentStatus.Completed(att)
        onStatusChanged(status)
    }

    override fun incompletedEventHandler(downloadedBytes: BigInteger?, totalBytes: BigInteger?) {
        // Byte counts arrive as BigInteger and are narrowed to Long, and a null count throws.
        val status = DittoAttachmentStatus.Incomplete(downloadedBytes!!.toLong(), totalBytes!!.toLong())
        onStatusChanged(status)
    }

    override fun deletedEventHandler() {
        val status = DittoAttachmentStatus.Deleted
        onStatusChanged(status)
    }

    override fun close() {
        if (cancelToken != CANCEL_TOKEN_NOT_ASSIGNED) {
            val ret = dittoffi.ditto_cancel_resolve_attachment(dittoHandle, token.id, cancelToken)

            if (ret != 0L) {
                DittoLog.w(TAG, "Failed to clean up attachment fetcher.")
            }
        }
    }

    init {
        cancelToken = CANCEL_TOKEN_NOT_ASSIGNED
        val outCancelToken = dittoffi.new_Ditto_LongLongHandle()
        resolve_attachment(dittoHandle, token.id, outCancelToken)
        cancelToken = dittoffi.Ditto_LongLongHandle_value(outCancelToken)
    }
}
