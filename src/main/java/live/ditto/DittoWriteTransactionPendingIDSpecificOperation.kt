package live.ditto

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.ObjectReader
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef

import live.ditto.swig.ffi.SWIGTYPE_p_Ditto
import live.ditto.swig.ffi.SWIGTYPE_p_Ditto_WriteTransaction

/**
 * Represents a document-specific pending operation that can be performed on a write transaction.
 */
class DittoWriteTransactionPendingIDSpecificOperation(
    val collectionName: String, val docID: String,
    private val baseTransaction: DittoWriteTransaction) {
    private val TAG: String = "DittoWriteTransactionPendingIDSpecificOperation"

    val dittoHandle: SWIGTYPE_p_Ditto
        get() = baseTransaction.dittoHandle

    val writeTxn: SWIGTYPE_p_Ditto_WriteTransaction
        get() = baseTransaction.writeTxn

    val objectMapper: ObjectMapper
        get() = baseTransaction.objectMapper

    val objectReader: ObjectReader
        get() {
            // Builds a new reader on every access. It decodes into a Map<String, Any?>.
            return this.baseTransaction.objectMapper.readerFor(jacksonTypeRef<Map<String, Any?>>())
        }

    /**
     * Removes the document with the given [docID] from [collectionName] and records the removal
     * in the transaction's results if it took place.
     */
    fun remove(): Boolean {
        // The removal is recorded only when DocumentOperator reports true, so a failed removal
        // leaves results unchanged.
        val wasRemoved = DocumentOperator.remove(docID, collectionName, dittoHandle, writeTxn)

        if (wasRemoved) {
            this.baseTransaction.results.add(
                DittoWriteTransactionResult.Removed(docID, collectionName))
        }

        return wasRemoved
    }

    /**
     * Evicts the document with the given [docID] from [collectionName] and records the eviction
     * in the transaction's results if it took place.
     */
    fun evict(): Boolean {
        // The eviction is recorded only when DocumentOperator reports true.
        val wasEvicted = DocumentOperator.evict(docID, collectionName, dittoHandle, writeTxn)

        if(wasEvicted) {
            this.baseTransaction.results.add(
                DittoWriteTransactionResult.Evicted(docID, collectionName))
        }

        return wasEvicted
    }

    /**
     * Performs an update for the document with the given [docID] within [collectionName] using the
     * given [closure]. The [closure] mutates the fields through the [DittoMutableDocument]
     * passed as an argument.
     */
    fun update(closure: (DittoMutableDocument?) -> Unit): List<DittoUpdateResult> {
        // The closure may receive null. If DocumentOperator throws, no result is recorded.
        val results =
            DocumentOperator.update(docID, collectionName, dittoHandle, writeTxn, objectMapper,
                objectReader, closure)

        // Recorded on every successful return, even when the returned list is empty.
        this.baseTransaction.results.add(
            DittoWriteTransactionResult.Updated(docID, collectionName))

        return results
    }

    /**
     * Adapts the interface to the lambda form so both share the same recording.
     */
    fun update(updater: DittoSingleMutableDocumentUpdater): List<DittoUpdateResult> {
        return update { doc -> updater.update(doc) }
    }
}
