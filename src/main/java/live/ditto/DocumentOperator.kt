package live.ditto

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.ObjectReader

import live.ditto.swig.ffi.SWIGTYPE_p_Ditto
import live.ditto.swig.ffi.SWIGTYPE_p_Ditto_WriteTransaction
import live.ditto.swig.ffi.dittoffi

/** Helper class for all operations that must call an `ffi.ditto_collection_{remove|evict|upsert|etc}`
 * function. The groups the steps taken to
 * ensure these calls succeeded and thus free those functions from additional steps like
 * validation that only occurs on a small subset of them.
 */
class DocumentOperator {

    /**
     * Stateless helpers: every call receives the Ditto handle and write transaction explicitly, so
     * nothing is kept between operations.
     */
    companion object {
        /** Retrieve the latest version of this document, mutate it according to the `closure`
         * argument, and save new version to the collection.
         * Will call `closure` with `null` and throw if the document doesn't exist.
         *
         * @return a list of `DittoUpdateResult` for the update operation. Returns an empty list
         * if no update was performed or if the update was performed but did not result
         * in modified results.
         */
        fun update(
            docID: String,
            collectionName: String,
            dittoHandle: SWIGTYPE_p_Ditto,
            writeTxn: SWIGTYPE_p_Ditto_WriteTransaction,
            objectMapper: ObjectMapper,
            objectReader: ObjectReader,
            closure: (DittoMutableDocument?) -> Unit
        ): List<DittoUpdateResult> {

            val docPtr = getDocumentPtr(docID, collectionName, dittoHandle)

            // The closure still runs once with null so it can observe the miss, and the throw
            // follows no matter what it does.
            if (docPtr == null) {
                closure(null)
                throw DittoKitError.storeError(DittoKitError.StoreErrorReason.documentNotFound(docID))
            }

            val doc = DittoMutableDocument(docPtr, objectMapper, objectReader)
            // Edits must be finished inside closure; the update below runs only after it returns
            // and writes the docPtr that doc wraps.
            closure(doc)

            wrapLMDB { dittoffi.ditto_collection_update(dittoHandle, collectionName, writeTxn, docPtr) }

            // Results can be an empty list if no changes were made.
            return doc.results
        }

        /** Evict the document from the collection
         * @param writeTxn The transaction context in which to call this.
         *
         * @return true if document was evicted, false if it not found.
         */
        fun evict(
            docID: String,
            collectionName: String,
            dittoHandle: SWIGTYPE_p_Ditto,
            writeTxn: SWIGTYPE_p_Ditto_WriteTransaction
        ): Boolean {
            // Out-parameter filled by ditto_collection_evict; it is read only if wrapLMDB returns
            // without throwing.
            val wasEvicted = dittoffi.new_Ditto_BoolHandle()

            wrapLMDB {
                dittoffi.ditto_collection_evict(
                    dittoHandle,
                    collectionName,
                    writeTxn,
                    docID,
                    wasEvicted
                )
            }

            return dittoffi.Ditto_BoolHandle_value(wasEvicted).also { dittoffi.delete_Ditto_BoolHandle(wasEvicted) }
        }

        /** Remove the document from the collection
         *
         * @return true if document was removed, false otherwise
         */
        fun remove(
            docID: String,
            collectionName: String,
            dittoHandle: SWIGTYPE_p_Ditto,
            writeTxn: SWIGTYPE_p_Ditto_WriteTransaction
        ): Boolean {
            // Same out-parameter pattern as evict: filled by ditto_collection_remove and read only
            // after the call returns.
            val wasRemoved = dittoffi.new_Ditto_BoolHandle()

            wrapLMDB {
                dittoffi.ditto_collection_remove(
                    dittoHandle,
                    collectionName,
                    writeTxn,
                    docID,
                    wasRemoved
                )
            }

            return dittoffi.Ditto_BoolHandle_value(wasRemoved).also { dittoffi.delete_Ditto_BoolHandle(wasRemoved) }
        }

    }

}
