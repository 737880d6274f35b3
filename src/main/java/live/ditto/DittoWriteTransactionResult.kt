/*
 * Names the document ID and collection for each document a write transaction touched, and whether
 * it was inserted, updated, evicted or removed. Pending operations append these to the
 * transaction's results.
 */
package live.ditto

/**
 * The result of a write transaction.
 */
sealed class DittoWriteTransactionResult {
    class Inserted(@JvmField val id: String, @JvmField val collection: String): DittoWriteTransactionResult()
    class Updated(@JvmField val id: String, @JvmField val collection: String): DittoWriteTransactionResult()
    class Evicted(@JvmField val id: String, @JvmField val collection: String): DittoWriteTransactionResult()
    class Removed(@JvmField val id: String, @JvmField val collection: String): DittoWriteTransactionResult()
}
