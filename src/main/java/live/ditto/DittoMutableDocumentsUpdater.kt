package live.ditto

/**
 * Performs updates on a list of mutable documents.
 */
interface DittoMutableDocumentsUpdater {
    /**
     * Performs updates on the given mutable documents.
     */
    fun update(docs: List<DittoMutableDocument>) {}
}
