/*
 * Describes collection changes as a closed set of four cases, so a when over them is exhaustive
 * without an else branch.
 */
package live.ditto

internal sealed class MutationOperation {
    /**
     * Unlike the other three cases, Insert carries no separate _id field.
     */
    internal data class Insert(val collectionName: String, val document: Map<String, Any?>) : MutationOperation()

    internal data class UpdateByID(
        val collectionName: String,
        val _id: String,
        val newDocument: Map<String, Any?>,
    ) : MutationOperation()

    internal data class EvictByID(
        val collectionName: String,
        val _id: String,
    ) : MutationOperation()

    internal data class RemoveByID(
        val collectionName: String,
        val _id: String,
    ) : MutationOperation()
}
