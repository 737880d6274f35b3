/*
 * Holds the native write-transaction handle, Ditto handle, site ID and JSON mapper that scoped and
 * pending operations read through. It also keeps one shared list where those operations record
 * their outcomes.
 */
package live.ditto

import com.fasterxml.jackson.databind.ObjectMapper

import live.ditto.swig.ffi.SWIGTYPE_p_Ditto
import live.ditto.swig.ffi.SWIGTYPE_p_Ditto_WriteTransaction

/**
 * Represents a write transaction.
 *
 * Operations performed through this transaction are recorded in [results].
 */
class DittoWriteTransaction(
    val writeTxn: SWIGTYPE_p_Ditto_WriteTransaction,
    val dittoHandle: SWIGTYPE_p_Ditto,
    val siteID: Long,
    val objectMapper: ObjectMapper
) {
    /**
     * Pending operations append to this list after each remove, evict or update.
     */
    var results: MutableList<DittoWriteTransactionResult> = ArrayList<DittoWriteTransactionResult>()

    /**
     * Each call builds a new scoped view backed by this same transaction and results list.
     */
    fun scoped(collectionName: String): DittoScopedWriteTransaction {
        return DittoScopedWriteTransaction(this, collectionName)
    }
}
