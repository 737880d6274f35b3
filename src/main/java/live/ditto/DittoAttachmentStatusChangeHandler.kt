package live.ditto

/**
 * A interface used to get the status of a background [DittoAttachmentFetcher] as it fetches the file. */
interface DittoAttachmentStatusChangeHandler {
    /**
     * Function called on every status change of the [DittoAttachmentFetcher], reporting any events.
     * @param status A [DittoAttachmentStatus].
     */
    fun onStatusChanged(status: DittoAttachmentStatus) {}
}
