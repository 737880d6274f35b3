package live.ditto

/**
 * This closure allows mutation of the document associated with the given mutation.
 */
interface DittoSingleMutableDocumentUpdater {
    /**
     * Updates the document
     * 
     * @param doc The document passed to the updater.
     */
    fun update(doc: DittoMutableDocument?) { }
}
