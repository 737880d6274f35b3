package live.ditto

/**
 * Called by the system with a set of updates from the DittoLiveQuery.
 */
public interface DittoLiveQueryCallback {

    /**
     * Called once when the liveQuery is registered, and every time the liveQuery is updated "live"
     * A live query is a request from the client to the SDK to perform a callback whenever the results of the
     * query being observed change due to remote database changes
     *
     * @param docs the list of documents included in the liveQuery result
     * @param event this parameter is [DittoLiveQueryEvent.Initial] in the initial liveQuery call.
     * Otherwise, if this is an update which is not the initial event, it is a [DittoLiveQueryEvent.Update] event.
     */
    public fun update(docs: List<DittoDocument>, event: DittoLiveQueryEvent): Unit {}
}
