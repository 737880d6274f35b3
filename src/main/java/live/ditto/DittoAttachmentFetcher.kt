package live.ditto

import live.ditto.swig.ffi.SWIGTYPE_p_Ditto

/**
 * -1 marks a cancel token that has not been assigned.
 */
const val CANCEL_TOKEN_NOT_ASSIGNED: Long = -1

/**
 * Fetches an attachment in the background.
 * @param onStatusChanged called on every status change of the [DittoAttachmentFetcher], reporting any events.
 */

class DittoAttachmentFetcher(
    dittoHandle: SWIGTYPE_p_Ditto,
    token: DittoAttachmentToken,
    onStatusChanged: (DittoAttachmentStatus) -> Unit
) {

    private val internalAttachmentFetcher = InternalAttachmentFetcher(dittoHandle, token, onStatusChanged)

    /**
     * Stopping closes the internal fetcher that holds the fetch state.
     */
    fun stop() = internalAttachmentFetcher.close()
}
