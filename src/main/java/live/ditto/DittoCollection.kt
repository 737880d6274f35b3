package live.ditto

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import java.io.File
import java.io.InputStream
import java.math.BigInteger
import live.ditto.swig.ffi.AttachmentFileOperation
import live.ditto.swig.ffi.SWIGTYPE_p_AttachmentHandle
import live.ditto.swig.ffi.SWIGTYPE_p_Ditto
import live.ditto.swig.ffi.SWIGTYPE_p_Ditto_WriteTransaction
import live.ditto.swig.ffi.SWIGTYPE_p_p_AttachmentHandle
import live.ditto.swig.ffi.SWIGTYPE_p_p_Ditto_Document
import live.ditto.swig.ffi.SWIGTYPE_p_p_char
import live.ditto.swig.ffi.SWIGTYPE_p_p_unsigned_char
import live.ditto.swig.ffi.SWIGTYPE_p_unsigned_int
import live.ditto.swig.ffi.SWIGTYPE_p_unsigned_long_long
import live.ditto.swig.ffi.dittoffi

@SuppressWarnings("TooManyFunctions")
class DittoCollection(
    @JvmField val name: String,
    private val siteID: Long,
    private val dittoHandle: SWIGTYPE_p_Ditto,
    private val objectMapper: ObjectMapper,
) {
    /**
     * The returned String is the ID of the inserted document. The insert runs inside its own write
     * transaction, committed before returning.
     */
    @JvmOverloads
    fun <T : Any> insert(
        value: T,
        id: String? = null,
        isDefault: Boolean = false,
    ): String =
        commitAndReturn({ writeTxn ->
            WriteTxnResult(insert(value = value, writeTxn = writeTxn, id = id, isDefault = isDefault))
        }, dittoHandle)!!

    fun findByID(id: String): DittoPendingIDSpecificOperation {
        // Each call builds its own reader that decodes documents into Map<String, Any?>.
        val reader = objectMapper.readerFor(jacksonTypeRef<Map<String, Any?>>())
        return DittoPendingIDSpecificOperation(name, id, dittoHandle, objectMapper, reader)
    }

    fun find(query: String): DittoPendingCursorOperation {
        val reader = objectMapper.readerFor(jacksonTypeRef<Map<String, Any?>>())
        return DittoPendingCursorOperation(name, query, dittoHandle, objectMapper, reader)
    }

    fun findAll(): DittoPendingCursorOperation {
        val reader = objectMapper.readerFor(jacksonTypeRef<Map<String, Any?>>())
        // The query "true" matches every document, so this cursor covers the whole collection.
        return DittoPendingCursorOperation(name, "true", dittoHandle, objectMapper, reader)
    }

    /**
     * Attach a Ditto attachment from a file.
     *
     * @param path path to the file used for the attached file
     * @param metadata optional metadata for the attachment
     */
    @JvmOverloads
    fun newAttachment(path: String, metadata: Map<String, String> = emptyMap()): DittoAttachment? {
        val operation = AttachmentFileOperation.ATTACHMENT_FILE_OPERATION_COPY
        return newAttachment(path = path, fileOperation = operation, metadata = metadata)
    }

    /**
     * Attach a Ditto attachment from an InputStream.
     *
     * @param inputStream the input stream to create the attachment from
     * @param metadata optional metadata for the attachment
     */
    @JvmOverloads
    fun newAttachment(inputStream: InputStream, metadata: Map<String, String> = emptyMap()): DittoAttachment? {
        // The native call only takes a file path, so the stream is first copied to a temp file.
        // The stream is closed here even though the caller opened it.
        val tempFile = File.createTempFile("ditto_temp_attachment", null)
        try {
            tempFile.outputStream().use { fileOut ->
                inputStream.copyTo(fileOut)
            }
        } catch (e: Exception) {
            tempFile.delete()
            throw e
        }
        inputStream.close()

        val path = tempFile.path
        // The temp file belongs only to this call, so it is handed over with MOVE, and deleted if
        // the attachment can't be made. The path overload uses COPY so the caller's file stays
        // where it is.
        val operation = AttachmentFileOperation.ATTACHMENT_FILE_OPERATION_MOVE
        return newAttachment(path = path, fileOperation = operation, metadata = metadata)
            .also { if (it == null) tempFile.delete() }
    }

    /**
     * Fetch an attachment.
     *
     * @param token token identifying the attachment to fetch
     * @param onStatusChanged block called when the fetch state changes
     * @return DittoAttachmentFetcher
     */
    fun fetchAttachment(
        token: DittoAttachmentToken,
        onStatusChanged: (DittoAttachmentStatus) -> Unit,
    ): DittoAttachmentFetcher =
        DittoAttachmentFetcher(dittoHandle, token, onStatusChanged)

    /**
     * Fetch an attachment.
     *
     * @param token token identifying the attachment to fetch
     * @param statusChangeHandler handler called when the fetch state changes
     * @return DittoAttachmentFetcher
     */
    fun fetchAttachment(token: DittoAttachmentToken, statusChangeHandler: DittoAttachmentStatusChangeHandler):
        DittoAttachmentFetcher =
        DittoAttachmentFetcher(dittoHandle, token) { status ->
            statusChangeHandler.onStatusChanged(status)
        }

    internal fun <T : Any> insert(
        value: T,
        writeTxn: SWIGTYPE_p_Ditto_WriteTransaction,
        id: String?,
        isDefault: Boolean = false,
    ): String {
        try {
            // These bytes are handed to the native side as CBOR, so the mapper given to this class
            // must write CBOR rather than JSON text.
            val cborData = objectMapper.writeValueAsBytes(value)
            return insert(cborData = cborData, writeTxn = writeTxn, id = id, isDefault = isDefault)
        } catch (e: JsonProcessingException) {
            // Serialization failures surface as store errors that carry the offending value.
            throw DittoKitError.storeError(DittoKitError.StoreErrorReason.failedToEncodeValue(value, e))
        }
    }

    private fun insert(cborData: ByteArray, writeTxn: SWIGTYPE_p_Ditto_WriteTransaction, id: String?, isDefault: Boolean): String {
        val dittoDoc: SWIGTYPE_p_p_Ditto_Document = dittoffi.new_Ditto_DocumentHandle()
        wrapLMDB({
            // With isDefault the document gets timestamp 0, so any write carrying a real timestamp
            // will take precedence over it.
            if (isDefault) {
                // Default values are written with a zero timestamp
                dittoffi.ditto_document_new_cbor_with_timestamp(
                    cborData,
                    id,
                    siteID,
                    0L,
                    dittoDoc,
                )
            } else {
                dittoffi.ditto_document_new_cbor(
                    cborData,
                    id,
                    siteID,
                    dittoDoc,
                )
            }
        })

        val idHandle: SWIGTYPE_p_p_char = dittoffi.new_Ditto_StringHandle()
        wrapLMDB({
            dittoffi.ditto_collection_insert(
                dittoHandle,
                name,
                writeTxn,
                dittoffi.Ditto_DocumentHandle_value(dittoDoc),
                idHandle,
            )
        }, { dittoffi.delete_Ditto_StringHandle(idHandle) })
        // The ID is read back from the native insert rather than taken from the id argument, so a
        // caller passing null still gets the stored document's ID.
        return dittoffi.Ditto_StringHandle_value(idHandle)
    }

    /**
     * Create a new Ditto attachment from the file at the given path.
     *
     * @param path The path of the file to turn into attachment
     * @param fileOperation Instructions on how to deal with given path
     * @param metadata metadata for the attachment
     */
    private fun newAttachment(path: String, fileOperation: AttachmentFileOperation, metadata: Map<String, String> = emptyMap()): DittoAttachment? {
        val outIDPtr: SWIGTYPE_p_p_unsigned_char = dittoffi.new_Ditto_BytesHandle()
        val outIDLen: SWIGTYPE_p_unsigned_int = dittoffi.new_Ditto_CBORLengthHandle()
        val outLen: SWIGTYPE_p_unsigned_long_long = dittoffi.new_Ditto_ULongLongHandle()
        val outHandle: SWIGTYPE_p_p_AttachmentHandle = dittoffi.new_AttachmentHandleHandle()

        val ret = dittoffi.ditto_new_attachment_from_file(
            dittoHandle,
            path,
            fileOperation,
            outIDPtr,
            outIDLen,
            outLen,
            outHandle,
        )

        // A zero return is success. The out handles are read only in that case. Any other code
        // yields null rather than an exception.
        if (ret == 0L) {
            val idBytes: ByteArray = dittoffi.ditto_cbor_value(
                outIDPtr,
                dittoffi.Ditto_CBORLengthHandle_value(outIDLen),
            )

            // The unsigned 64-bit length arrives as a BigInteger and is narrowed to Long for
            // DittoAttachment.
            val len: BigInteger = dittoffi.Ditto_ULongLongHandle_value(outLen)

            val attHandle: SWIGTYPE_p_AttachmentHandle = dittoffi.AttachmentHandleHandle_value(outHandle)

            return DittoAttachment(
                idBytes,
                len.toLong(),
                metadata,
                attHandle,
                dittoHandle,
            )
        }
        return null
    }
}
