/*
 * Registers a native subscription for one query on one collection when constructed, and removes
 * that same collection and query pair on close.
 */
package live.ditto

import java.io.Closeable

import live.ditto.swig.ffi.SWIGTYPE_p_Ditto
import live.ditto.swig.ffi.dittoffi

class DittoSubscription(
    val query: String,
    val collectionName: String,
    private val dittoHandle: SWIGTYPE_p_Ditto
) : Closeable {
    init {
        dittoffi.ditto_add_subscription(dittoHandle, collectionName, query)
    }

    override fun close() {
        dittoffi.ditto_remove_subscription(dittoHandle, collectionName, query)
    }
}
