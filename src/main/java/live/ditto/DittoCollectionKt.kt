/*
 * Looks up single documents and walks query results through the FFI layer. getDocumentPtr reads
 * one document by ID inside a read transaction and returns its pointer, or null when the store
 * reports it missing; queryFilterHasMoreResults advances a query filter by one document.
 */
@file:JvmName("DittoCollectionKt")

package live.ditto

import live.ditto.swig.ffi.SWIGTYPE_p_Ditto
import live.ditto.swig.ffi.SWIGTYPE_p_Ditto_Document
import live.ditto.swig.ffi.SWIGTYPE_p_p_Ditto_Document
import live.ditto.swig.ffi.SWIGTYPE_p_p_Ditto_QueryFilter
import live.ditto.swig.ffi.dittoffi

@SuppressWarnings("NestedBlockDepth")
fun getDocumentPtr(docID: String, collectionName: String, dittoHandle: SWIGTYPE_p_Ditto): SWIGTYPE_p_Ditto_Document? {
    // The FFI lookup writes the document pointer into this handle, which is freed on every normal
    // return.
    val docHandle = dittoffi.new_Ditto_DocumentHandle()
    var docPtrPtr: SWIGTYPE_p_p_Ditto_Document? = docHandle

    read({ readTxn ->
        try {
            wrapLMDB({
                dittoffi.ditto_collection_get(dittoHandle, collectionName, docID, readTxn, docPtrPtr)
            })
        } catch (error: DittoKitError.storeError) {
            // A missing document is not an error; it yields a null pointer
            if (error.reason != DittoKitError.StoreErrorReason.backendError(LMDBError(LMDBErrorCode.NotFound.returnCode))) {
                // Only an LMDB NotFound is absorbed; any other store error leaves this function.
                throw error
            }
            // Clearing the local pointer makes the function return null instead of reading the
            // handle.
            docPtrPtr = null
        }
    }, dittoHandle)

    // Only the handle is deleted here; the document it points to is the caller's.
    return docPtrPtr?.let { dittoffi.Ditto_DocumentHandle_value(it) }.also { dittoffi.delete_Ditto_DocumentHandle(docHandle) }
}

fun queryFilterHasMoreResults(queryFilterPtrPtr: SWIGTYPE_p_p_Ditto_QueryFilter, documentPtrPtr: SWIGTYPE_p_p_Ditto_Document): Boolean {
    val ret = dittoffi.ditto_query_filter_next(dittoffi.Ditto_QueryFilterHandle_value(queryFilterPtrPtr), documentPtrPtr)
    val moreResults = ret == 0

    val documentPtr = dittoffi.Ditto_DocumentHandle_value(documentPtrPtr)
    val docPtrIsNotNull = documentPtr != null

    // True only when the filter call returned zero and also produced a non-null document.
    return moreResults && docPtrIsNotNull
}
