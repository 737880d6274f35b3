package live.ditto

import com.fasterxml.jackson.databind.ObjectReader

import live.ditto.swig.ffi.SWIGTYPE_p_p_Ditto_Document
import live.ditto.swig.ffi.SWIGTYPE_p_unsigned_int
import live.ditto.swig.ffi.dittoffi

/**
 * `Dummy value` to be used as a liveQueryId parameter when
 * calling `unregisterLiveQuery` the first time so that it can
 * verify that no callback has yet been registered for this liveQuery.
 */
public const val LIVE_QUERY_ID_NOT_ASSIGNED = -1

/**
 * Helper method to build a collection of DittoDocuments from a documents pointer
 */
internal fun documentsFrom(pointer: SWIGTYPE_p_p_Ditto_Document, count: Long, objectReader: ObjectReader?): List<DittoDocument> {
    val docs = mutableListOf<DittoDocument>()
    if (count.toInt() == 0) {
        return docs
    }
    (0L until count).forEach { index ->
        val docPtr = dittoffi.get_document_at_index(pointer, index)
        // Each element is wrapped while the native vector is still live, because the vector is
        // freed only after this loop finishes.
        val doc = DittoDocument(docPtr, objectReader)
        docs.add(doc)
    }

    // Free the native documents vector
    dittoffi.ditto_vec_documents_free(pointer, count)
    return docs
}

/**
 * Helper method to build a collection of Indexes from an integers pointer
 */
internal fun indexesFrom(pointer: SWIGTYPE_p_unsigned_int, count: Long): List<Int> {
    val indexes = mutableListOf<Int>()
    if (count.toInt() == 0) {
        return indexes
    }
    (0L until count).forEach { index ->
        val indexPtr = dittoffi.get_unsigned_long_int_at_index(pointer, index)
        // Each native unsigned value is narrowed to a Kotlin Int so the list matches the index
        // lists of DittoLiveQueryEvent.Update.
        indexes.add(indexPtr.toInt())
    }

    // Free the native index vector
    dittoffi.ditto_vec_usizes_free(pointer, count)
    return indexes
}
