/*
 * Carries either a success value or a DittoKitError; each constructor sets one and leaves the
 * other null.
 */
package live.ditto

internal class WriteTxnResult<T> {
    val successVal: T?
    val error: DittoKitError?

    constructor(successVal: T) {
        this.successVal = successVal
        this.error = null
    }

    constructor(error: DittoKitError) {
        this.successVal = null
        this.error = error
    }
}
