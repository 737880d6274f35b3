package live.ditto

/**
 * Sealed, so a when over these three cases can be exhaustive.
 */
sealed class DittoAttachmentStatus {
    /**
     * The attachment has been successfully downloaded in it's entirety.
     * @param attachment The returned [DittoAttachment].
     */
    class Completed(val attachment: DittoAttachment) : DittoAttachmentStatus()

    /**
     * The attachment is partially downloaded and has [downloadedBytes] downloaded and [totalBytes] total bytes.
     * @param downloadedBytes total bytes downloaded so far
     * @param totalBytes total byte count of the attachment
     */
    class Incomplete(val downloadedBytes: Long, val totalBytes: Long) : DittoAttachmentStatus()

    /**
     * The attachment has been deleted.
     */
    object Deleted : DittoAttachmentStatus()
}
