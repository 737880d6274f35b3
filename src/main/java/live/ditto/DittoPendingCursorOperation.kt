package live.ditto

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.ObjectReader

import live.ditto.swig.ffi.Ditto_OrderDefinition
import live.ditto.swig.ffi.SWIGTYPE_p_Ditto
import live.ditto.swig.ffi.SWIGTYPE_p_p_Ditto_Expression
import live.ditto.swig.ffi.SWIGTYPE_p_p_Ditto_QueryFilter
import live.ditto.swig.ffi.dittoffi

/**
 * A pending cursor operation yet to be executed
 */
class DittoPendingCursorOperation internal constructor(
    val collectionName: String,
    val query: String,
    private val dittoHandle: SWIGTYPE_p_Ditto,
    private val objectMapper: ObjectMapper,
    private val objectReader: ObjectReader,
) {
    /**
     * Each sort() call appends an entry and nothing removes one. The list is handed in call order
     * to queries, live queries, update, remove and evict.
     */
    var orderDefinitions: MutableList<Ditto_OrderDefinition> = mutableListOf()
    /**
     * Stays -1 until limit() is called. The value is passed through unchanged, and no range is
     * checked here.
     */
    var limit: Int = -1
    var offset: Int = 0

    /**
     * Add a LIMIT clause to the query.
     */
    fun limit(limit: Int): DittoPendingCursorOperation {
        this.limit = limit
        return this
    }

    /**
     * Add an `ORDER BY` clause to the query.
     */
    fun sort(query: String, direction: DittoSortDirection): DittoPendingCursorOperation {
        // The sort expression gets its own compiled handle. Only the handle's value is stored, as
        // the projection of the order definition.
        val queryPtr = dittoffi.new_Ditto_ExpressionHandle()
        compileQuery(query, queryPtr)
        val orderDef = Ditto_OrderDefinition().apply {
            this@apply.projection = dittoffi.Ditto_ExpressionHandle_value(queryPtr)
            this@apply.direction = querySortDirectionFromSortDirection(direction)
        }
        orderDefinitions.add(orderDef)
        return this
    }

    /**
     * Add an `OFFSET` clause to the query.
     */
    fun offset(offset: Int): DittoPendingCursorOperation {
        this.offset = offset
        return this
    }

    /**
     * Subscribe to any peripheral changes to documents matching this query.
     */
    fun subscribe(): DittoSubscription {
        // Only the query text and collection reach the subscription. Sorting, limit and offset are
        // not passed to it.
        return DittoSubscription(buildQuery(), collectionName, dittoHandle)
    }

    /**
     * Perform this operation on your local document store.
     * Will return a [List] of all results at the time of calling the function.
     *
     * Note:
     * Make sure to subscribe to a peripheral if no local documents are present.
     */
    fun exec(): List<DittoDocument> {
        return iterate(buildQuery())
    }

    /**
     * Subscribe to this query and observe any changes to documents matching it.
     */
    fun observe(
        eventHandler: (List<DittoDocument>, DittoLiveQueryEvent) -> Unit
    ): DittoLiveQuery {
        // Every call creates a new subscription. observeLocal passes null instead, so no
        // subscription is made.
        return this.observe(subscribe(), eventHandler)
    }

    /**
     * Observe any local changes to documents matching this query.
     *
     * Note:
     * Make sure to subscribe to a peripheral if no local documents are present.
     */
    fun observeLocal(
        eventHandler: (List<DittoDocument>, DittoLiveQueryEvent) -> Unit
    ): DittoLiveQuery {
        return observe(null, eventHandler)
    }

    /**
     * Subscribe to this query and observe any changes to documents matching it,
     * reporting them to the given callback.
     */
    fun observe(callback: DittoLiveQueryCallback): DittoLiveQuery {
        // This adapts the callback to the lambda form, so it also creates a subscription.
        return this.observe { docs, event -> callback.update(docs, event) }
    }

    /**
     * Observe any local changes to documents matching this query,
     * reporting them to the given callback.
     */
    fun observeLocal(callback: DittoLiveQueryCallback): DittoLiveQuery {
        // This adapts the callback to the lambda form, so no subscription is created.
        return this.observeLocal { docs, event -> callback.update(docs, event) }
    }

    /**
     * Call specified closure with all documents matching the query
     */
    fun update(
        closure: (List<DittoMutableDocument>) -> Unit,
    ): Map<String, List<DittoUpdateResult>> {
        // This is assigned inside the transaction block. If the block never runs, the empty map is
        // returned.
        var updateResults = mapOf<String, List<DittoUpdateResult>>()
        commit(
            { transaction ->
                updateResults =
                    QueryOperator.update(
                        this.query,
                        this.collectionName,
                        this.orderDefinitions,
                        this.limit, this.offset,
                        this.dittoHandle, transaction,
                        this.objectMapper, this.objectReader,
                        closure,
                    )
            }, this.dittoHandle
        )
        return updateResults
    }

    /**
     * Call specified updater with all documents matching the query
     */
    fun update(
        updater: DittoMutableDocumentsUpdater,
    ): Map<String, List<DittoUpdateResult>> {
        return this.update { documents -> updater.update(documents) }
    }

    /**
     * Remove all documents matching this query.
     */
    fun remove(): List<String> {
        // This is assigned inside the transaction block. If the block never runs, the empty list
        // is returned.
        var deletedIDs = listOf<String>()
        commit(
            { transaction ->
                deletedIDs =
                    QueryOperator.remove(
                        this.query,
                        this.collectionName,
                        this.orderDefinitions,
                        this.limit, this.offset,
                        this.dittoHandle, transaction,
                    )
            }, this.dittoHandle
        )
        return deletedIDs
    }

    /**
     * Evict all documents matching this query.
     */
    fun evict(): List<String> {
        // This is assigned inside the transaction block. If the block never runs, the empty list
        // is returned.
        var deletedIDs = listOf<String>()
        commit(
            { transaction ->
                deletedIDs =
                    QueryOperator.evict(
                        this.query,
                        this.collectionName,
                        this.orderDefinitions,
                        this.limit, this.offset,
                        this.dittoHandle, transaction,
                    )
            }, this.dittoHandle
        )
        return deletedIDs
    }

    /**
     * Returns the query text unchanged. Ordering, limit and offset travel as separate arguments,
     * not as part of this string.
     */
    private fun buildQuery(): String {
        return query
    }

    private fun iterate(query: String): List<DittoDocument> {
        val queryPtr = dittoffi.new_Ditto_ExpressionHandle()
        compileQuery(query, queryPtr)
        val documentPtr = dittoffi.new_Ditto_DocumentHandle()
        val documents = mutableListOf<DittoDocument>()
        // The loop body runs once before queryFilterHasMoreResults is first called, so the
        // document handle can still be empty on that pass. Null values are skipped rather than
        // wrapped.
        this.readTransactionQuery(queryPtr) { queryFilterHandle ->
            do {
                val docPtr = dittoffi.Ditto_DocumentHandle_value(documentPtr)
                if (docPtr != null) {
                    documents.add(
                        DittoDocument(
                            docPtr,
                            objectReader,
                        )
                    )
                }
            } while (queryFilterHasMoreResults(queryFilterHandle, documentPtr))
        }

        return documents
    }

    private fun observe(
        subscription: DittoSubscription?,
        eventHandler: (List<DittoDocument>, DittoLiveQueryEvent) -> Unit
    ): DittoLiveQuery {
        // Limit and offset are passed as Int values here, so later calls to limit() or offset() on
        // this operation do not change the returned live query.
        val liveQuery = InternalLiveQuery(
            buildQuery(),
            collectionName,
            orderDefinitions,
            limit, offset,
            subscription,
            dittoHandle,
            objectReader,
            eventHandler,
        )
        return DittoLiveQuery(liveQuery)
    }

    private fun readTransactionQuery(
        compiledQueryPtr: SWIGTYPE_p_p_Ditto_Expression,
        block: (queryFilterHandle: SWIGTYPE_p_p_Ditto_QueryFilter) -> Unit
    ) = readTransactionQueryFilter(
        compiledQueryPtr,
        collectionName,
        orderDefinitions,
        limit,
        offset,
        dittoHandle,
        block
    )
}
