package live.ditto

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.ObjectReader

import live.ditto.swig.ffi.SWIGTYPE_p_Ditto
import live.ditto.swig.ffi.dittoffi

/**
 * A pending database operation for a specific document ID.
 */
class DittoPendingIDSpecificOperation internal constructor(
    val collectionName: String,
    val docID: String,
    private val dittoHandle: SWIGTYPE_p_Ditto,
    private val objectMapper: ObjectMapper,
    private val objectReader: ObjectReader
) {

    // Query matching the document with this ID
    private val query: String = "_id == '$docID'"

    private val tag = "DittoPendingIDSpecificOperation"

    /**
     * Retrieve a subscription for the current operation state of this pending operation
     * 
     * @return A DittoSubscription to start and stop syncing updates
     */
    fun subscribe(): DittoSubscription {
        return DittoSubscription(query, collectionName, dittoHandle)
    }

    /**
     * Synchronously removes the document from the store
     * 
     * @return True if a document is removed, false if it does not exist
     */
    fun remove(): Boolean {
        // The !! throws if commitAndReturn yields null; the closure always returns a result
        // wrapping the removal flag.
        return commitAndReturn({ writeTxn ->
            val removed = DocumentOperator.remove(docID, collectionName, dittoHandle, writeTxn)
            WriteTxnResult(removed)
        }, dittoHandle)!!
    }

    /**
     * Synchronously evicts the document from the store
     *
     * @return True if a document is evicted, false if it does not exist
     */
    fun evict(): Boolean {
        // The !! throws if commitAndReturn yields null; the closure always returns a result
        // wrapping the eviction flag.
        return commitAndReturn({ writeTxn ->
            val evicted = DocumentOperator.evict(docID, collectionName, dittoHandle, writeTxn)
            WriteTxnResult(evicted)
        }, dittoHandle)!!
    }

    /**
     * Synchronously executes the document identified by the current query
     * 
     * @return The document if it exists; else, null
     */
    fun exec(): DittoDocument? {
        val docPtr = getDocumentPtr(docID, collectionName, dittoHandle)
        // A null pointer means no document has this ID, so exec returns null instead of throwing.
        return docPtr?.let { DittoDocument(it, objectReader) }
    }

    /**
     * Register a LiveQuery on the current query to receive updates when the
     * document is accessed, updated or deleted.
     *
     * @param eventHandler the callback that will be executed with every event
     * @return A DittoLiveQuery handle to the the live query.
     */
    fun observe(eventHandler: (DittoDocument?, DittoSingleDocumentLiveQueryEvent)->Unit): DittoLiveQuery {
        // Passing a subscription keeps this document syncing for as long as the live query runs.
        return observe(subscribe(), eventHandler)
    }

    /**
     * Register a LiveQuery on the current query without syncing to receive updates when the
     * document is accessed, updated or deleted.
     *
     * @param eventHandler the callback that will be executed with every event
     * @return A DittoLiveQuery handle to the the live query.
     */
    fun observeLocal(eventHandler: (DittoDocument?, DittoSingleDocumentLiveQueryEvent)->Unit): DittoLiveQuery {
        // With no subscription, only changes to the local store trigger events.
        return observe(null, eventHandler)
    }

    /**
     * Register a LiveQuery on the current query to receive updates when the
     * document is accessed, updated or deleted.
     *
     * @param callback that will be executed with every event
     * @return A DittoLiveQuery handle to the the live query.
     */
    fun observe(callback: DittoSingleDocumentLiveQueryCallback): DittoLiveQuery {
        return this.observe { doc, event ->
            callback.update(doc, event)
        }
    }

    /**
     * Register a LiveQuery on the current query without syncing to receive updates when the
     * document is accessed, updated or deleted.
     *
     * @param callback that will be executed with every event
     * @return A DittoLiveQuery handle to the the live query.
     */
    fun observeLocal(callback: DittoSingleDocumentLiveQueryCallback): DittoLiveQuery {
        return this.observeLocal { doc, event ->
            callback.update(doc, event)
        }
    }

    /**
     * Updates the document through a DittoMutableDocument within a write transaction.
     * If the document can't be found, the transaction is rolled back and an empty list is returned.
     * 
     * @param closure A closure that mutates the DittoMutableDocument.
     * @return An array of DittoUpdateResult describing subdocument mutations. If an empty array is returned, the update did not succeed.
     */
    fun update(closure: (DittoMutableDocument) -> Unit): List<DittoUpdateResult> {
        // Starts empty so the not-found path returns an empty list, which callers treat as a
        // failed update.
        var results: List<DittoUpdateResult> = listOf()
        val writeTxn = writeTransaction(dittoHandle)
        try {
            results = DocumentOperator.update(
                docID, collectionName, dittoHandle, writeTxn, objectMapper, objectReader, { it?.let(closure) }
            )
        } catch (e: Throwable) {
            // A failed update is rolled back, never committed. Only a not-found error for this
            // exact ID is swallowed; any other exception is rethrown unchanged.
            dittoffi.ditto_write_transaction_rollback(writeTxn)
            if (e is DittoKitError.storeError && e.reason == DittoKitError.StoreErrorReason.documentNotFound(docID)) {
                DittoLog.w(tag, "Document update failed because the document could not be found. Document ID: $docID")
                return results
            } else {
                throw e
            }
        }
        commit(writeTxn)
        return results
    }

    /**
     * Updates the document with the given updater.
     *
     * @param updater The updater by which the document will be updated
     * @return A list of update results.
     */
    fun update(updater: DittoSingleMutableDocumentUpdater): List<DittoUpdateResult> {
        return update { updater.update(it) }
    }

    private fun observe(subscription: DittoSubscription?, eventHandler: (DittoDocument?, DittoSingleDocumentLiveQueryEvent)->Unit): DittoLiveQuery {
        return DittoLiveQuery(
            InternalLiveQuery(
                this.query,
                this.collectionName,
                emptyList(),
                -1,
                0,
                subscription,
                dittoHandle,
                objectReader,
                function@{ docs, event ->
                    when (event) {
                        is DittoLiveQueryEvent.Initial -> {
                            // The query matches by _id, so more than one result is unexpected; the
                            // event is dropped and the handler is not called.
                            if (docs.size > 1) {
                                DittoLog.d(tag, "Single document live query returned more than 1 document")
                                return@function
                            }
                            val singleEvent = DittoSingleDocumentLiveQueryEvent(true, null)
                            // firstOrNull passes null when the document does not exist yet; an
                            // initial event never carries an old document.
                            eventHandler(docs.firstOrNull(), singleEvent)
                        }
                        is DittoLiveQueryEvent.Update -> {
                            // A single-document result cannot reorder, so any move is treated as
                            // invalid and the event is skipped.
                            if (event.moves.isNotEmpty()) {
                                DittoLog.d(tag, "Single document live query received an update event saying that there was a move, which should not happen")
                                return@function
                            }
                            else if (event.insertions.size > 1 || event.deletions.size > 1 || event.updates.size > 1) {
                                DittoLog.d(tag, "Single document live query received an update event with too many insertions, deletions, or updates")
                                return@function
                            }
                            // oldDocument is null when there was no prior version, for example on
                            // an insertion.
                            val singleEvent = DittoSingleDocumentLiveQueryEvent(false, event.oldDocuments.firstOrNull())
                            eventHandler(docs.firstOrNull(), singleEvent)
                        }
                    }
                }
            )
        )
    }
}
