/*
 * Reads and mutates one value inside a native document, addressed by a path string relative to
 * that document. Child paths are built by appending a key or an "[index]" component to the
 * parent's path. Each child shares the parent's document handle, update-results list and
 * ObjectMapper. Each write encodes its argument with the mapper, calls a native function inside
 * wrapLMDB, then records a matching DittoUpdateResult. Each read fetches the bytes at the path and
 * decodes them again on every access.
 */
package live.ditto

import com.fasterxml.jackson.core.JsonParseException
import com.fasterxml.jackson.databind.JsonMappingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import java.io.IOException
import live.ditto.swig.ffi.SWIGTYPE_p_Ditto_Document
import live.ditto.swig.ffi.SWIGTYPE_p_p_unsigned_char
import live.ditto.swig.ffi.SWIGTYPE_p_unsigned_int
import live.ditto.swig.ffi.dittoffi

// MARK: - DittoMutableDocumentPath

class DittoMutableDocumentPath {
    /**
     * Native document handle, copied unchanged into every child path, so all paths derived from
     * one root read and write the same document.
     */
    private val docPtr: SWIGTYPE_p_Ditto_Document
    /**
     * Shared with every child, so mutations made anywhere under one root land in the same results
     * collection.
     */
    private val resultsWrapper: UpdateResultsWrapper
    private val objectMapper: ObjectMapper
    val docID: String
    val path: String

    /**
     * The component is appended verbatim, so callers must pass an already sanitized key or an
     * "[index]" piece; for example, a parent path P and index 2 give P + "[2]".
     */
    constructor(documentPath: DittoMutableDocumentPath, component: String) {
        this.docPtr = documentPath.docPtr
        this.resultsWrapper = documentPath.resultsWrapper
        this.objectMapper = documentPath.objectMapper
        this.docID = documentPath.docID
        this.path = documentPath.path + component
    }

    constructor(docID: String, initialPath: String, docPtr: SWIGTYPE_p_Ditto_Document, resultsWrapper: UpdateResultsWrapper, objectMapper: ObjectMapper) {
        this.docPtr = docPtr
        this.resultsWrapper = resultsWrapper
        this.objectMapper = objectMapper
        this.docID = docID
        // The root path is sanitized with a second argument of true, while get(key) uses the
        // sanitizer's default.
        this.path = DocumentPathSanitizer.sanitizeStringKey(initialPath, true)
    }

    fun get(key: String): DittoMutableDocumentPath {
        // An empty key returns this same object, so get("") adds no path component.
        if (key == "") {
            return this
        }
        return DittoMutableDocumentPath(this, DocumentPathSanitizer.sanitizeStringKey(key))
    }

    fun get(index: Int): DittoMutableDocumentPath {
        // The index is not range-checked here; a negative value is written into the path as it is.
        return DittoMutableDocumentPath(this, "[$index]")
    }

    @JvmOverloads
    fun set(value: Any, isDefault: Boolean = false) {
        val cborBytes = objectMapper.writeValueAsBytes(value)
        return wrapLMDB {
            // isDefault selects the timestamped native setter with a timestamp of 0L; otherwise
            // the plain setter receives the same encoded bytes.
            if (isDefault) {
                return@wrapLMDB dittoffi.ditto_document_set_cbor_with_timestamp(docPtr, path, cborBytes, true, 0L)
            } else {
                return@wrapLMDB dittoffi.ditto_document_set_cbor(docPtr, path, cborBytes, true)
            }
        }.also {
            // Recorded only after wrapLMDB returns, and it stores the caller's original value, not
            // the encoded bytes.
            resultsWrapper.add(DittoUpdateResult.Set(docID, path, value))
        }
    }

    fun remove() {
        return wrapLMDB {
            dittoffi.ditto_document_remove(docPtr, path)
        }.also {
            resultsWrapper.add(DittoUpdateResult.Removed(docID, path))
        }
    }

    @JvmOverloads
    fun replaceWithCounter(isDefault: Boolean = false) {
        return wrapLMDB {
            if (isDefault) {
                return@wrapLMDB dittoffi.ditto_document_replace_with_counter_with_timestamp(docPtr, path, 0L)
            } else {
                return@wrapLMDB dittoffi.ditto_document_replace_with_counter(docPtr, path)
            }
        }.also {
            resultsWrapper.add(DittoUpdateResult.ReplacedWithCounter(docID, path))
        }
    }

    fun increment(amount: Number) {
        return wrapLMDB {
            dittoffi.ditto_document_increment_counter(docPtr, path, amount.toDouble())
        }.also {
            // The amount is converted to Double for both the native call and the record, so an Int
            // 3 is recorded as 3.0.
            resultsWrapper.add(DittoUpdateResult.Incremented(docID, path, amount.toDouble()))
        }
    }

    fun push(value: Any) {
        val cborBytes = objectMapper.writeValueAsBytes(value)
        return wrapLMDB {
            dittoffi.ditto_document_push_cbor(docPtr, path, cborBytes)
        }.also {
            resultsWrapper.add(DittoUpdateResult.Pushed(docID, path, value))
        }
    }

    fun pop(): Any? {
        // Both native handles are freed in the run block right after the popped bytes are read,
        // before any decode error can be thrown.
        val cborLen = dittoffi.new_Ditto_CBORLengthHandle()
        val cborBytesHandle = dittoffi.new_Ditto_BytesHandle()

        return wrapLMDB {
            dittoffi.ditto_document_pop_cbor(
                docPtr,
                path,
                cborBytesHandle,
                cborLen
            )
        }.run {
            val cborBytes = dittoffi.ditto_cbor_value(cborBytesHandle, dittoffi.Ditto_CBORLengthHandle_value(cborLen))
            dittoffi.delete_Ditto_BytesHandle(cborBytesHandle)
            dittoffi.delete_Ditto_CBORLengthHandle(cborLen)
            // Decode failures of these Jackson and IO types become a failedToDecodeValue store
            // error, and other exceptions are rethrown unchanged. The Popped record is added only
            // when decoding succeeds.
            try {
                objectMapper.readValue<Any>(cborBytes)
            } catch (e: Exception) {
                when (e) {
                    is IOException,
                    is JsonParseException,
                    is JsonMappingException -> throw DittoKitError.storeError(DittoKitError.StoreErrorReason.failedToDecodeValue(e))
                    else -> throw e
                }
            }
        }.also { value ->
            resultsWrapper.add(DittoUpdateResult.Popped(docID, path, value))
        }
    }

    fun insert(value: Any) {
        val cborBytes = objectMapper.writeValueAsBytes(value)
        return wrapLMDB {
            dittoffi.ditto_document_insert_cbor(docPtr, path, cborBytes)
        }.also {
            resultsWrapper.add(DittoUpdateResult.Inserted(docID, path, value))
        }
    }

    fun getString(): String? = pointerValue as? String

    /**
     * Falls back to "" when nothing is stored at the path or the value is not a String.
     */
    val stringValue: String
    get() = pointerValue as? String ?: ""

    fun getBoolean(): Boolean? = pointerValue as? Boolean

    val booleanValue: Boolean
    get() = pointerValue as? Boolean ?: false

    // A decoded number may come back as Int, Float or Double,
    // so we cast where the type matches and convert otherwise.
    fun getInt(): Int? = pointerValue.run {
        // Non-integer numbers are truncated toward zero, so a stored 2.9 yields 2 and -2.9 yields
        // -2.
        when (this) {
            is Int -> this
            is Float -> this.toInt()
            is Double -> this.toInt()
            else -> null
        }
    }

    val intValue: Int
    get() = getInt() ?: 0

    /**
     * Converting a Double to Float can lose precision, and converting a large Int to Float can
     * round it.
     */
    fun getFloat(): Float? = pointerValue.run {
        when (this) {
            is Float -> this
            is Double -> this.toFloat()
            is Int -> this.toFloat()
            else -> null
        }
    }

    val floatValue: Float
    get() = getFloat() ?: 0f

    fun getDouble(): Double? = pointerValue.run {
        when (this) {
            is Double -> this
            is Float -> this.toDouble()
            is Int -> this.toDouble()
            else -> null
        }
    }

    val doubleValue: Double
    get() = getDouble() ?: 0.0

    /**
     * Only checks that the value is a List; element types are not verified, so a wrong element
     * type fails later, where an element is used.
     */
    fun getList(): List<Any>? = pointerValue as? List<Any>

    val listValue: List<Any>
    get() = getList() ?: listOf()

    fun getMap(): Map<String, Any>? = pointerValue as? Map<String, Any>

    val mapValue: Map<String, Any>
    get() = getMap() ?: mapOf()

    /**
     * Returns null when the value at the path is not a map, or when the token constructor rejects
     * the map with IllegalArgumentException.
     */
    fun getAttachmentToken(): DittoAttachmentToken? = getMap()?.run {
        try {
            DittoAttachmentToken(this)
        }
        catch (e: IllegalArgumentException) {
            null
        }
    }

    /**
     * No caching: every getter calls the native read and decodes again, so values reflect the
     * document's current state.
     */
    private val pointerValue: Any?
        get() {
            val cborLen = dittoffi.new_Ditto_CBORLengthHandle()
            val cborBytes = dittoffi.ditto_document_get_cbor(docPtr, path, cborLen)

            // An empty byte array is treated as "nothing at this path" and gives null, which each
            // getter maps to its null or default result.
            return if (cborBytes.isEmpty()) {
                null
            } else {
                try {
                    objectMapper.readValue<Any>(cborBytes)
                } catch (e: Exception) {
                    when (e) {
                        is IOException,
                        is JsonParseException,
                        is JsonMappingException -> throw DittoKitError.storeError(DittoKitError.StoreErrorReason.failedToDecodeValue(e))
                        else -> throw e
                    }
                }
            }
        }
}
