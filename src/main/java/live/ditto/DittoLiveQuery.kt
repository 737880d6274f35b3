package live.ditto

import com.fasterxml.jackson.databind.ObjectReader

import live.ditto.swig.ffi.SWIGTYPE_p_p_Ditto_Document
import live.ditto.swig.ffi.SWIGTYPE_p_unsigned_int
import live.ditto.swig.ffi.dittoffi

/**
 * A query which can register an event handler
 * to invoke whenever its results change due to updates to the [DittoStore].
 */
class DittoLiveQuery internal constructor(private val internalLiveQuery: InternalLiveQuery) {

    companion object {
        private const val TAG = "DittoLiveQuery"
    }

    private var stopCalled: Boolean = false

    /**
     * This properties reflects the query used when creating this
     * Live Query.
     */
    val query: String get() = internalLiveQuery.query

    /**
     * This properties reflects the name of the collection provided when
     * creating this Live Query.
     */
    val collectionName: String get() = internalLiveQuery.collectionName

    /**
     * This properties reflects the limit provided when creating this
     * Live Query.
     */
    val limit: Int get() = internalLiveQuery.limit

    /**
     * This properties reflects the offset provided when creating this
     * Live Query.
     */
    val offset: Int get() = internalLiveQuery.offset

    /**
     * Stop receiving updates on document and attachment changes.
     */
    fun stop() {
        // The flag makes stop safe to call repeatedly, so close and release run at most once.
        if (stopCalled) {
            return
        }
        stopCalled = true
        internalLiveQuery.close()
        internalLiveQuery.release()
    }

    /**
     * This only logs. It neither closes nor releases the internal query, so stop must be called
     * explicitly to free it.
     */
    protected fun finalize() {
        if (!stopCalled) {
            DittoLog.e(
                TAG,
                "DittoLiveQuery has been finalized without being closed. Remember to call close when finished with DittoLiveQuery instances, otherwise you'll leak resources.",
            )
        }
    }
}

/**
 * `Dummy value` to be used as a liveQueryId parameter when
 * calling `unregisterLiveQuery` the first time so that it can
 * verify that no callback has yet been registered for this liveQuery.
 */
public const val LIVE_QUERY_ID_NOT_ASSIGNED = -1

/**
 * Helper method to build a collection of DittoDocuments from a documents pointer
 */
internal fun documentsFrom(pointer: SWIGTYPE_p_p_Ditto_Document?, count: Long, objectReader: ObjectReader): List<DittoDocument> {
    val docs = mutableListOf<DittoDocument>()
    if (pointer == null || count.toInt() == 0) {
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
internal fun indexesFrom(pointer: SWIGTYPE_p_unsigned_int?, count: Long): List<Int> {
    val indexes = mutableListOf<Int>()
    if (pointer == null || count.toInt() == 0) {
        return indexes
    }
    (0L until count).forEach { index ->
        val indexValue = dittoffi.get_unsigned_long_int_at_index(pointer, index)
        // Each native unsigned value is narrowed to a Kotlin Int so the list matches the index
        // lists of DittoLiveQueryEvent.Update.
        indexes.add(indexValue.toInt())
    }

    // Free the native index vector
    dittoffi.ditto_vec_usizes_free(pointer, count)
    return indexes
}
