package live.ditto

/**
 * Event passed to the [DittoLiveQueryCallback]
 */
public sealed class DittoLiveQueryEvent {

    /**
     * Initial liveQuery event, informs caller that the [DittoLiveQueryCallback.update] method will be called
     * with no Add, Remove, Move, or Updated changes
     */
    public object Initial: DittoLiveQueryEvent()

    /**
     * Represent and update event of from a [DittoLiveQueryCallback]. The four fields of this class are all
     * indexes into the set of documents relative to the provided list of documents minus those included
     * in that list. For reference, this is the third docs list in the diagram below.
     *
     * <pre>
     * {@code
     *
     *  |   1       2       3    |
     *  |___CurrentLiveQuery_____|_________Events__________|        _______Final____________
     *  |                        |                         |       |                       |
     *  [doc1, doc2, doc3]        | (oldDocs, ins, del, up) | ----> | [doc1, doc2', doc3']  |
     *  |   1       2       3    |                         |       |__1_____2____N + len __|
     *  |________________________|_________________________|
     *
     *  }
     * </pre>
     * @property oldDocuments list of documents included in the update which were the old values of the documents.
     * This is included in the update to apply index based updates for the property which have been updated
     * @property insertions a list of array indexes into the final documents where the element is a new document in a livequery
     * @property deletions a list of indexes into the oldDocuments collection where the element has been removed. For example,
     * Given `[doc1:oldDoc1, doc2:oldDoc2, doc3:oldDoc3]`, if the live query event includes `(insertions=[0, 2], deletions=[0, 1], updates=[])`
     * then the new list after the update would be `[doc1, doc2, doc3]` where `[oldDoc1, newDoc1,
     * oldDoc2, newDoc2, oldDoc3, newDoc3]` is the input to the insertions and deletions.
     * @property updates a list of indexes into the final documents where the element has been updated
     * @property moves the events associated with a move of a document
     * *
     * A Move is an event which is the combination of a delete, an
     * insertion, and/or an update. A delete, insert or update will never be classified as a move if there is already a move present for the same doc or the old array index being deleted is greater than the current number of moves present. A move is only added if the index has moved,
     * this means the index of the moves list will not relate to the indexes in the insert/delete/update
     * lists.
     */
    public class Update(
        @JvmField public val oldDocuments: List<DittoDocument>,
        @JvmField public val insertions: List<Int>,
        @JvmField public val deletions: List<Int>,
        @JvmField public val updates: List<Int>,
        @JvmField public val moves: List<DittoLiveQueryMove>,
    ): DittoLiveQueryEvent()
}
