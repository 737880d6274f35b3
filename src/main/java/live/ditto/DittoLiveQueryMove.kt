package live.ditto

/**
 * Represents a document move for an [DittoLiveQueryEvent.Update] event in a [DittoLiveQueryCallback]
 * @property from the previous index of the document for an associate update
 * @property to the destination index of the document in the associated update.
 */
public data class DittoLiveQueryMove(public val from: Int, public val to: Int)
