/*
 * Wraps a native document handle. The ID is read once when the wrapper is built, while the
 * contents are decoded into a map only on the first read of value and then reused. get starts a
 * path lookup over that cached map, and finalize frees the native handle only when the wrapper is
 * garbage collected.
 */
package live.ditto

import com.fasterxml.jackson.databind.ObjectReader
import live.ditto.swig.ffi.SWIGTYPE_p_Ditto_Document
import live.ditto.swig.ffi.dittoffi

class DittoDocument(
    private val docPtr: SWIGTYPE_p_Ditto_Document,
    private val objectReader: ObjectReader
) {
    @JvmField
    val id: String = getDocumentID(docPtr)

    private var cachedValue: Map<String, Any?>? = null
    val value: Map<String, Any?>
        get() {
            if (cachedValue == null) {
                cachedValue = getValueFromPointer(docPtr, objectReader)
            }
            // The assertion relies on the branch above having just assigned the cache, so later
            // reads skip decoding.
            return cachedValue!!
        }

    override fun toString(): String {
        return "DittoDocument - ID: $id value: $value"
    }

    fun get(key: String): DittoDocumentPath {
        return DittoDocumentPath(value, id, key)
    }

    /**
     * Because the handle is released only at collection time, a first read of value that comes
     * late still finds the pointer alive.
     */
    protected fun finalize() {
        dittoffi.ditto_document_free(docPtr)
    }
}
