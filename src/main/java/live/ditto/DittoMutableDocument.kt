package live.ditto

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.ObjectReader

import live.ditto.swig.ffi.SWIGTYPE_p_Ditto_Document

/**
 * The class is a wrapper of a document which allows for
 * mutable updates to the json document it wraps.
 */
class DittoMutableDocument internal constructor(
        val docPtr: SWIGTYPE_p_Ditto_Document,
        private val objectMapper: ObjectMapper,
        objectReader: ObjectReader
    ){
    /**
     * The identifier of the document
     */
    val id: String

    /**
     * The actual json value of the document
     */
    @JvmField
    val value: Map<String, Any?>

    /**
     * One wrapper is handed to every path from get(), so changes made through any path are
     * collected in one place and exposed by results.
     */
    private val resultsWrapper: UpdateResultsWrapper

    /**
     * Gets a path in the document for mutable access
     * @param key the json field or array index in the document
     * @return a value which can mutate the JSON field represented by the key
     */
    operator fun get(key: String): DittoMutableDocumentPath =
        DittoMutableDocumentPath(
            id,
            key,
            docPtr,
            resultsWrapper,
            objectMapper
        )

    override fun toString(): String {
        return "DittoMutableDocument - ID: $id value: $value"
    }

    /**
     * The getter reads from the wrapper on every access, so it shows whatever the paths have
     * recorded so far.
     */
    internal val results: List<DittoUpdateResult>
        get() = resultsWrapper.results

    init {
        this.id = getDocumentID(docPtr)
        // Only the Map part of the cast is checked at runtime, so a document value that is not a
        // JSON object throws ClassCastException here.
        @Suppress("UNCHECKED_CAST")
        this.value = getValueFromPointer<Any>(docPtr, objectReader) as Map<String, Any?>
        this.resultsWrapper = UpdateResultsWrapper()
    }

}
