package live.ditto

import kotlin.jvm.JvmOverloads

/**
 * A scoped write transaction to perform operations within a single, pre-selected collection.
 *
 * A scoped write transaction sets the next collection that operations on the transaction will apply to.
 * When entering a scoped transaction, a collection must be selected.
 */
class DittoScopedWriteTransaction(
    val baseTransaction: DittoWriteTransaction,
    val collectionName: String
) {

    /**
     * Insert a top-level document to the selected collection.
     * @param value The body of the new document.
     * 
     * @param id An optional unique ID for the document.
     * @param isDefault Passed on to the collection insert.
     * Default value is false.
     * @return The id of the inserted document.
     */
    @JvmOverloads
    fun <T: Any> insert(value: T, id: String? = null, isDefault: Boolean = false): String {
        // The insert runs inside the base transaction's writeTxn and is committed or rolled back
        // together with it, not here.
        val docID = DittoCollection(collectionName, baseTransaction.siteID, baseTransaction.dittoHandle, baseTransaction.objectMapper)
            .insert(value, baseTransaction.writeTxn, id, isDefault)
        // Recorded only after the insert returns, so an insert that throws leaves no result entry.
        baseTransaction.results.add(
            DittoWriteTransactionResult.Inserted(docID, collectionName)
        )
        return docID
    }

    /**
     * Start building an operation for transactional document retrieval from the selected
     * collection by document ID.
     *
     * @param id The document ID used to filter documents within the selected collection.
     * @return A DittoWriteTransactionPendingIDSpecificOperation to be completed.
     */
    fun findByID(id: String): DittoWriteTransactionPendingIDSpecificOperation {
        // Sharing baseTransaction keeps reads and writes on this document inside the same
        // transaction.
        return DittoWriteTransactionPendingIDSpecificOperation(collectionName, id, baseTransaction)
    }

    /**
     * Start building an operation for transactional document retrieval from the selected
     * collection.
     *
     * @param query string that represents a DittoQL query.
     * @return A DittoWriteTransactionPendingCursorOperation to be completed.
     */
    fun find(query: String): DittoWriteTransactionPendingCursorOperation {
        return DittoWriteTransactionPendingCursorOperation(collectionName, query, baseTransaction)
    }

    /**
     * Start building an operation for transactional retrieval of all collection documents.
     * @return A DittoWriteTransactionPendingCursorOperation to be completed.
     */
    fun findAll(): DittoWriteTransactionPendingCursorOperation {
        // The query "true" matches every document in the collection.
        return DittoWriteTransactionPendingCursorOperation(collectionName, "true", baseTransaction)
    }
}
