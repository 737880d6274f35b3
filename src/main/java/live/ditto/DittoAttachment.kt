package live.ditto

import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import kotlin.io.FileAlreadyExistsException
import live.ditto.swig.ffi.SWIGTYPE_p_AttachmentHandle
import live.ditto.swig.ffi.SWIGTYPE_p_Ditto
import live.ditto.swig.ffi.dittoffi

/**
 * A class used to represent and view Attachments.
 *
 */
class DittoAttachment(
    internal val id: ByteArray,
    internal val size: Long,
    val metadata: Map<String, String>,
    private val handle: SWIGTYPE_p_AttachmentHandle,
    private val dittoHandle: SWIGTYPE_p_Ditto
) : Closeable {

    /**
     * Creates a [DittoAttachment] from a [DittoAttachmentToken].
     *
     * @param token The [DittoAttachmentToken] holding the attachment's id, length and metadata.
     */
    constructor(token: DittoAttachmentToken, handle: SWIGTYPE_p_AttachmentHandle, dittoHandle: SWIGTYPE_p_Ditto)
        : this(token.id, token.len, token.metadata, handle, dittoHandle)

    /**
     * Returns the full path of the attachment in the file system.
     *
     * @return the path to the attachment in the file system.
     */
    private val path: String by lazy {
        // Resolved from the native layer on first access, then reused by every read and copy.
        dittoffi.ditto_get_complete_attachment_path(dittoHandle, handle)
    }

    /**
     * Returns the attachment data.
     *
     * @return The byte array containing the attachment data.
     */
    fun getData(): ByteArray =
        File(path).readBytes()

    /**
     * Returns an [FileInputStream] to read the bytes from the store.
     *
     * @return [FileInputStream] to read the data from the store.
     *
     * @throws FileNotFoundException if the data file is not found as expected.
     */
    @Throws(FileNotFoundException::class)
    fun getInputStream() = File(path).let {
        FileInputStream(it)
    }

    /**
     * Copies the attachment data to a new file, specified by path.
     *
     * @see File.copyTo
     */
    fun copyToPath(path: String) {
        try {
            // copyTo does not overwrite, so an existing target raises FileAlreadyExistsException.
            // That catch must stay before IOException because it is a subclass.
            File(this.path).copyTo(File(path))
        } catch (e: FileAlreadyExistsException) {
            throw DittoKitError.storeError(DittoKitError.StoreErrorReason.attachmentCopyTargetAlreadyExists(e))
        } catch (e: IOException) {
            throw DittoKitError.storeError(DittoKitError.StoreErrorReason.failedToCopyAttachment(e))
        }
    }


    override fun close() {
        // Frees the native attachment handle. Call it once, after all reads are finished.
        dittoffi.ditto_free_attachment_handle(handle)
    }
}
