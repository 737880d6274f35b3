package live.ditto

/**
 * A query which can register an event handler
 * to invoke whenever its results change due to updates to the [DittoStore].
 */
class DittoLiveQuery internal constructor(private val internalLiveQuery: InternalLiveQuery) {

    companion object {
        private const val TAG = "DittoLiveQuery"
    }

    private var stopCalled: Boolean = false

    /**
     * This properties reflects the query used when creating this
     * Live Query.
     */
    val query: String get() = internalLiveQuery.query

    /**
     * This properties reflects the name of the collection provided when
     * creating this Live Query.
     */
    val collectionName: String get() = internalLiveQuery.collectionName

    /**
     * This properties reflects the limit provided when creating this
     * Live Query.
     */
    val limit: Int get() = internalLiveQuery.limit

    /**
     * This properties reflects the offset provided when creating this
     * Live Query.
     */
    val offset: Int get() = internalLiveQuery.offset

    /**
     * Stop receiving updates on document and attachment changes.
     */
    fun stop() {
        // The flag makes stop safe to call repeatedly, so close and release run at most once.
        if (stopCalled) {
            return
        }
        stopCalled = true
        internalLiveQuery.close()
        internalLiveQuery.release()
    }

    /**
     * This only logs. It neither closes nor releases the internal query, so stop must be called
     * explicitly to free it.
     */
    protected fun finalize() {
        if (!stopCalled) {
            DittoLog.e(
                TAG,
                "DittoLiveQuery has been finalized without being closed. Remember to call close when finished with DittoLiveQuery instances, otherwise you'll leak resources.",
            )
        }
    }
}
