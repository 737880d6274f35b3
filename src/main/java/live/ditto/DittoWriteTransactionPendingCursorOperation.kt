/*
 * Builds a query over one collection inside a write transaction. Limit, offset and sort settings
 * chain on the same object, and update, remove or evict then run through QueryOperator with them.
 * Each terminal call reads the settings at that moment, so they must be set first. Each terminal
 * call then adds one record per affected document to the base transaction's shared results.
 */
package live.ditto

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.ObjectReader
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef

import live.ditto.swig.ffi.Ditto_OrderDefinition
import live.ditto.swig.ffi.SWIGTYPE_p_Ditto
import live.ditto.swig.ffi.SWIGTYPE_p_Ditto_WriteTransaction
import live.ditto.swig.ffi.dittoffi

class DittoWriteTransactionPendingCursorOperation internal constructor(
    val collectionName: String, val query: String,
    private val baseTransaction: DittoWriteTransaction) {
    private val TAG: String = "DittoWriteTransactionPendingCursorOperation"

    val dittoHandle: SWIGTYPE_p_Ditto
        get() = baseTransaction.dittoHandle

    val writeTxn: SWIGTYPE_p_Ditto_WriteTransaction
        get() = baseTransaction.writeTxn

    val objectMapper: ObjectMapper
        get() = baseTransaction.objectMapper

    /**
     * Builds a new reader on every access, typed to decode a document as a map of string keys to
     * nullable values.
     */
    val objectReader: ObjectReader
        get() {
            return this.baseTransaction.objectMapper.readerFor(jacksonTypeRef<Map<String, Any?>>())
        }

    /**
     * These defaults are passed unchanged to QueryOperator unless limit or offset is called.
     */
    var limit: Int = -1
    var offset: Int = 0

    var orderDefinitions: MutableList<Ditto_OrderDefinition> = ArrayList()


    fun limit(limit: Int): DittoWriteTransactionPendingCursorOperation {
        this.limit = limit
        return this
    }

    /**
     * Compiles the query into a fresh native expression handle and sets its value as an order
     * definition's projection, with the mapped direction. The definition is appended, so earlier
     * sorts stay first: sort(a) then sort(b) orders by a, then b.
     */
    fun sort(query: String, direction: DittoSortDirection): DittoWriteTransactionPendingCursorOperation {
        val queryPtr = dittoffi.new_Ditto_ExpressionHandle()

        compileQuery(query, queryPtr)

        val orderDefinition = Ditto_OrderDefinition()

        orderDefinition.setProjection(dittoffi.Ditto_ExpressionHandle_value(queryPtr))
        orderDefinition.setDirection(querySortDirectionFromSortDirection(direction))

        orderDefinitions.add(orderDefinition)

        return this
    }

    fun offset(offset: Int): DittoWriteTransactionPendingCursorOperation {
        this.offset = offset
        return this
    }

    /**
     * Each key of the returned map gets one Updated record, so a result keyed by two document IDs
     * adds two records.
     */
    fun update(closure: (List<DittoMutableDocument>) -> Unit): Map<String, List<DittoUpdateResult>> {
        val results = QueryOperator.update(
            query, collectionName, orderDefinitions, limit, offset, dittoHandle,
            writeTxn, objectMapper, objectReader, closure)

        for (result in results) {
            this.baseTransaction.results.add(
                DittoWriteTransactionResult.Updated(result.key, collectionName))
        }

        return results
    }

    /**
     * Adapts the updater interface to the closure form, so results are recorded the same way on
     * both paths.
     */
    fun update(updater: DittoMutableDocumentsUpdater): Map<String, List<DittoUpdateResult>> {
        return update { docs -> updater.update(docs) }
    }

    /**
     * Removed records are added in the order of the returned ID list; an empty list adds none.
     */
    fun remove(): List<String> {
        val removedIDs =
            QueryOperator.remove(query, collectionName, orderDefinitions,
                limit, offset, dittoHandle, writeTxn)

        for (id in removedIDs) {
            this.baseTransaction.results.add(
                DittoWriteTransactionResult.Removed(id, collectionName))
        }

        return removedIDs
    }

    /**
     * Evicted records follow the returned ID list in the same way as remove.
     */
    fun evict(): List<String> {
        val evictedIDs =
            QueryOperator.evict(query, collectionName, orderDefinitions,
                limit, offset, dittoHandle, writeTxn)

        for (id in evictedIDs) {
            this.baseTransaction.results.add(
                DittoWriteTransactionResult.Evicted(id, collectionName))
        }

        return evictedIDs
    }
}
