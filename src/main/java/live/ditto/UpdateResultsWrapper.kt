/*
 * Collects DittoUpdateResult values into a mutable list in insertion order.
 */
package live.ditto

class UpdateResultsWrapper {
    var results: MutableList<DittoUpdateResult> = ArrayList()

    fun add(result: DittoUpdateResult) {
        this.results.add(result)
    }
}
