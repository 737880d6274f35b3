package live.ditto

/**
 * Performs updates within a write transaction.
 */
interface DittoWriteTransactionHandler {
    /**
     * Performs the writes of the given [transaction]. Does nothing by default.
     */
    fun write(transaction: DittoWriteTransaction) { }
}
