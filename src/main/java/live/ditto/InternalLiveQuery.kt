/*
 * Registers a live query with the native store when constructed, then turns native change
 * callbacks into parsed documents and events for lqHandler. The init block compiles the query,
 * copies the order definitions into a native array, submits everything through wrapLMDB and reads
 * back the assigned ID. eventHandler converts the native document pointers and index arrays,
 * sending Initial for the first result set and Update for later ones. close stops the native query
 * by that ID and then closes any attached subscription.
 */
package live.ditto

import com.fasterxml.jackson.databind.ObjectReader
import java.io.Closeable
import live.ditto.swig.ffi.Ditto_OrderDefinition
import live.ditto.swig.ffi.LiveQueryHandlerRust
import live.ditto.swig.ffi.SWIGTYPE_p_Ditto
import live.ditto.swig.ffi.SWIGTYPE_p_p_Ditto_Document
import live.ditto.swig.ffi.SWIGTYPE_p_unsigned_int
import live.ditto.swig.ffi.dittoffi

internal class InternalLiveQuery(
    val query: String,
    val collectionName: String,
    private val orderDefinitions: List<Ditto_OrderDefinition>,
    @JvmField val limit: Int,
    @JvmField val offset: Int,
    private val subscription: DittoSubscription?,
    private val dittoHandle: SWIGTYPE_p_Ditto,
    private val objectReader: ObjectReader,
    private val lqHandler: (List<DittoDocument>, DittoLiveQueryEvent) -> Unit,
) : LiveQueryHandlerRust(), Closeable {

    companion object {
        private val TAG = "DittoLiveQuery"
    }

    /**
     * Holds LIVE_QUERY_ID_NOT_ASSIGNED until the submit call writes the native ID; close later
     * passes this value to ditto_live_query_stop.
     */
    var id = LIVE_QUERY_ID_NOT_ASSIGNED

    init {
        val queryPtr = dittoffi.new_Ditto_ExpressionHandle()
        compileQuery(query, queryPtr)

        val orderDefnsArr = dittoffi.new_Ditto_OrderDefinitionArray(orderDefinitions.size)
        orderDefinitions.forEachIndexed { idx, od ->
            dittoffi.Ditto_OrderDefinitionArray_setitem(orderDefnsArr, idx, od)
        }

        val idHandle = dittoffi.new_Ditto_LongLongHandle()
        wrapLMDB({
            submitLiveQuery(
                dittoHandle, collectionName, dittoffi.Ditto_ExpressionHandle_value(queryPtr),
                orderDefnsArr, orderDefinitions.size.toLong(), limit, offset.toLong(), idHandle)
        })
        // The native value is read as a long and narrowed to Int here; close widens it back with
        // toLong.
        id = dittoffi.Ditto_LongLongHandle_value(idHandle).toInt()

        DittoLog.d(TAG, "Live query for collection $collectionName with query $query has ID $id")

        // A submit that returns success but leaves the ID unassigned is rejected here, so
        // construction fails instead of yielding an unregistered query.
        if (id == LIVE_QUERY_ID_NOT_ASSIGNED) {
            throw DittoKitError.storeError(
                DittoKitError.StoreErrorReason.invalidLiveQueryID(id))
        }

        retain()
    }

    override fun eventHandler(
        documents: SWIGTYPE_p_p_Ditto_Document?, document_count: Long,
        is_initial: Boolean,
        old_documents: SWIGTYPE_p_p_Ditto_Document?, old_document_count: Long,
        insertions: SWIGTYPE_p_unsigned_int?, insertion_count: Long,
        deletions: SWIGTYPE_p_unsigned_int?, deletion_count: Long,
        updates: SWIGTYPE_p_unsigned_int?, update_count: Long,
        moves: SWIGTYPE_p_unsigned_int?, move_count: Long
    ) {
        val docs = documentsFrom(documents, document_count, objectReader)

        // An initial callback delivers only the current documents; the old documents and index
        // arrays are not read.
        if (is_initial) {
            lqHandler(docs, DittoLiveQueryEvent.Initial)
            return
        }

        val oldDocs = documentsFrom(old_documents, old_document_count, objectReader)
        val insertionIndexes = indexesFrom(insertions, insertion_count)
        val deletionIndexes = indexesFrom(deletions, deletion_count)
        val updateIndexes = indexesFrom(updates, update_count)
        val moveIndexes = indexesFrom(moves, move_count)

        // Move indexes arrive as one flat array and are paired by chunked(2), so [2, 5, 0, 1]
        // becomes DittoLiveQueryMove(2, 5) and DittoLiveQueryMove(0, 1).
        lqHandler(
            docs,
            DittoLiveQueryEvent.Update(
                oldDocs,
                insertionIndexes,
                deletionIndexes,
                updateIndexes,
                moveIndexes.chunked(2).map { DittoLiveQueryMove(it[0], it[1]) }
            )
        )
    }

    override fun close() {
        super.close()

        // The native query is stopped after the handler base is closed, and the subscription is
        // closed last.
        dittoffi.ditto_live_query_stop(dittoHandle, id.toLong())
        subscription?.close()
    }
}
