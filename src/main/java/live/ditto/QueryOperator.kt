/*
 * Runs a compiled query against a collection and evicts, removes or updates each matching document
 * inside a caller-supplied write transaction. Each public method compiles the query string into an
 * expression handle and then passes it to readTransactionQueryFilter, whose callback steps a
 * shared document handle through the matches with queryFilterHasMoreResults. Evict and remove act
 * on each document as it is reached. Update first gathers every match, runs the caller's closure
 * once over the whole list and only then writes each document back.
 */
package live.ditto

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.ObjectReader
import live.ditto.swig.ffi.Ditto_OrderDefinition
import live.ditto.swig.ffi.SWIGTYPE_p_Ditto
import live.ditto.swig.ffi.SWIGTYPE_p_Ditto_WriteTransaction
import live.ditto.swig.ffi.dittoffi

/** Operator which wraps query strings into filters, and executes them for
 * various purposes such as evict and update on one or more documents.*/
public class QueryOperator {
  /**
   * The companion object holds no state: each call creates its own expression, document and
   * boolean handles.
   */
  public companion object {
    /** Finds documents by a given query string and evicts them. */
    public fun evict(
      query: String,
      collectionName: String,
      orderDefinitions: List<Ditto_OrderDefinition>,
      limit: Int,
      offset: Int,
      dittoHandle: SWIGTYPE_p_Ditto,
      writeTxn: SWIGTYPE_p_Ditto_WriteTransaction
    ): List<String> {
      val queryPtr = dittoffi.new_Ditto_ExpressionHandle()
      // The query is compiled into queryPtr before any filtering, because
      // readTransactionQueryFilter takes the compiled expression handle.
      compileQuery(query, queryPtr)
      val evictedIDs = mutableListOf<String>()

      // The same handle is reused for every match; queryFilterHasMoreResults loads the next result
      // into it.
      val documentPtr = dittoffi.new_Ditto_DocumentHandle()

      readTransactionQueryFilter(queryPtr, collectionName, orderDefinitions, limit, offset, dittoHandle) { filter ->
        do {
          // The do-while runs the body once before queryFilterHasMoreResults is first called, so
          // the handle may hold no document yet; ?.let skips any pass where it yields null.
          dittoffi.Ditto_DocumentHandle_value(documentPtr)?.let {
            val documentID = getDocumentID(it)
            val wasEvicted = dittoffi.new_Ditto_BoolHandle()
            wrapLMDB {
              dittoffi.ditto_collection_evict(dittoHandle, collectionName, writeTxn, documentID, wasEvicted)
            }
            // Only IDs the FFI reports as actually evicted are returned, so a match that was not
            // evicted leaves no entry.
            if (dittoffi.Ditto_BoolHandle_value(wasEvicted)) {
              evictedIDs.add(documentID)
            }
          }
        } while (queryFilterHasMoreResults(filter, documentPtr))
      }

      return evictedIDs
    }

    /** Finds documents that match a given query string and removes them. */
    public fun remove(
      query: String,
      collectionName: String,
      orderDefinitions: List<Ditto_OrderDefinition>,
      limit: Int,
      offset: Int,
      dittoHandle: SWIGTYPE_p_Ditto,
      writeTxn: SWIGTYPE_p_Ditto_WriteTransaction
    ): List<String> {
      val queryPtr = dittoffi.new_Ditto_ExpressionHandle()
      compileQuery(query, queryPtr)
      val removedIDs = mutableListOf<String>()

      val documentPtr = dittoffi.new_Ditto_DocumentHandle()

      readTransactionQueryFilter(queryPtr, collectionName, orderDefinitions, limit, offset, dittoHandle) { filter ->
        do {
          // Same pattern as evict: a null handle value is skipped, and an ID is kept only when
          // wasRemoved comes back true.
          dittoffi.Ditto_DocumentHandle_value(documentPtr)?.let {
            val documentID = getDocumentID(it)
            val wasRemoved = dittoffi.new_Ditto_BoolHandle()
            wrapLMDB {
              dittoffi.ditto_collection_remove(dittoHandle, collectionName, writeTxn, documentID, wasRemoved)
            }
            if (dittoffi.Ditto_BoolHandle_value(wasRemoved)) {
              removedIDs.add(documentID)
            }
          }
        } while (queryFilterHasMoreResults(filter, documentPtr))
      }

      return removedIDs
    }

    /** Finds documents that match a given query string and updates them according to the closure. */
    public fun update(
      query: String,
      collectionName: String,
      orderDefinitions: List<Ditto_OrderDefinition>,
      limit: Int,
      offset: Int,
      dittoHandle: SWIGTYPE_p_Ditto,
      writeTxn: SWIGTYPE_p_Ditto_WriteTransaction,
      objectMapper: ObjectMapper,
      objectReader: ObjectReader,
      closure: (List<DittoMutableDocument>) -> Unit
    ): Map<String, List<DittoUpdateResult>> {
      val queryPtr = dittoffi.new_Ditto_ExpressionHandle()
      compileQuery(query, queryPtr)

      val results: MutableMap<String, List<DittoUpdateResult>>  = mutableMapOf()

      val documentPtr = dittoffi.new_Ditto_DocumentHandle()
      // Matches are buffered so that the closure sees all of them at once instead of one at a
      // time.
      val documents = mutableListOf<DittoMutableDocument>()
      readTransactionQueryFilter(queryPtr, collectionName, orderDefinitions, limit, offset, dittoHandle) { filter ->
        do {
          documentPtr.let {
            dittoffi.Ditto_DocumentHandle_value(it)?.let {
              val document = DittoMutableDocument(it, objectMapper, objectReader)
              documents.add(document)
            }
          }
        } while (queryFilterHasMoreResults(filter, documentPtr))
      }

      // The closure runs after readTransactionQueryFilter returns, then every buffered document is
      // written back, in query order.
      closure(documents)
      documents.forEach {
        wrapLMDB {
          dittoffi.ditto_collection_update(dittoHandle, collectionName, writeTxn, it.docPtr)
        }
        // Results are keyed by document ID, so if the same ID appeared twice, its later entry
        // would replace the earlier one.
        results[it.id] = it.results
      }
      return results
    }
  }
}
