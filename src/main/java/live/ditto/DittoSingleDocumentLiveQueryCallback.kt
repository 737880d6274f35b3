package live.ditto

/**
 * Callback that implements document Update and Initial events
 */
interface DittoSingleDocumentLiveQueryCallback {
    /**
     * Override update to listen to live-query updates
     * 
     * @param document The updated document
     * @param event The corresponding event Update or Initial
     */
    fun update(document: DittoDocument?, event: DittoSingleDocumentLiveQueryEvent) { }
}
