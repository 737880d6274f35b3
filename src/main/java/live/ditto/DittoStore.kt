/*
 * Opens collections of a native store through the dittoffi bindings, lists their names and hashes
 * sets of live queries. Native calls go through wrapLMDB, and each handle made with a new_ call is
 * released with the matching delete_ call once its value has been read. One lazily built CBOR
 * ObjectMapper is shared with every DittoCollection and write transaction the store creates.
 * Writes run a caller's block inside commitAndReturn and return the results that the transaction
 * collected.
 */
package live.ditto

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.module.SimpleModule
import com.fasterxml.jackson.core.Version
import com.fasterxml.jackson.dataformat.cbor.CBORFactory
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import java.math.BigInteger

import live.ditto.swig.ffi.Ditto_CollectionNames
import live.ditto.swig.ffi.SWIGTYPE_p_Ditto
import live.ditto.swig.ffi.SWIGTYPE_p_p_Ditto_CollectionNames
import live.ditto.swig.ffi.dittoffi

class DittoStore(
    private val siteID: Long,
    private val dittoHandle: SWIGTYPE_p_Ditto
) {
    /**
     * Built on first use and then reused. It ignores unknown properties when reading and encodes
     * documents as CBOR.
     */
    private val objectMapper: ObjectMapper by lazy {
        val cborFactory = CBORFactory()
        ObjectMapper(cborFactory).registerKotlinModule()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .apply {
                // Registers DittoAttachmentSerializer under a module named "DittoKit", version
                // 1.0.0, so attachments inside documents use that serializer.
                val dittoKitModule = SimpleModule("DittoKit", Version(1 /* major */, 0 /* minor */, 0 /* patchlevel */, null))
                dittoKitModule.addSerializer(DittoAttachment::class.java, DittoAttachmentSerializer())
                this.registerModule(dittoKitModule)
            }

    }

    fun collection(name: String): DittoCollection {
        // The native collection call runs before the wrapper object is built, and its return value
        // is discarded.
        wrapLMDB({ dittoffi.ditto_collection(dittoHandle, name) })
        return DittoCollection(name, siteID, dittoHandle, objectMapper)
    }

    fun collectionNames(): List<String> {
        // Out-parameter that ditto_collections fills with a pointer to a native iterator over
        // collection names.
        val collNamesHandle: SWIGTYPE_p_p_Ditto_CollectionNames =
            dittoffi.new_Ditto_CollectionNamesHandle()
        wrapLMDB({ dittoffi.ditto_collections(dittoHandle, collNamesHandle) })

        val collNamesPtr: Ditto_CollectionNames =
            dittoffi.Ditto_CollectionNamesHandle_value(collNamesHandle)

        val collNames = mutableListOf<String>()
        // Loops while ditto_collections_next returns a positive value, and get_collection_name
        // reads the current name each time. A store with no collections gives an empty list.
        while (dittoffi.ditto_collections_next(collNamesPtr) > 0) {
            val collName = dittoffi.get_collection_name(collNamesPtr)
            collNames.add(collName)
        }
        // The iterator is freed before its holder handle, because its pointer was read out of that
        // handle.
        dittoffi.ditto_collections_free(collNamesPtr)
        dittoffi.delete_Ditto_CollectionNamesHandle(collNamesHandle)

        return collNames
    }

    /**
     * Names and compiled queries are matched by index, so collectionNames[i] goes with
     * compiledQueries[i]. An empty array passes a count of 0.
     */
    fun queriesHash(queries: Array<DittoLiveQuery>): BigInteger {
        val collectionNames = Array(queries.size) { "" }
        for (i in queries.indices) {
            collectionNames[i] = queries[i].collectionName
        }

        // Each query string is compiled into its own expression handle, and each of these must be
        // deleted later.
        val compiledQueries = Array(queries.size) { i ->
            val queryPtr = dittoffi.new_Ditto_ExpressionHandle()
            val query = queries[i].query
            compileQuery(query, queryPtr)
            queryPtr
        }

        // The native array holds the raw expression values, which ditto_queries_hash reads
        // together with collectionNames.
        val cCompiledQueries = dittoffi.new_Ditto_ExpressionHandleArray(queries.size)
        for ((i, query) in compiledQueries.withIndex()) {
            dittoffi.Ditto_ExpressionHandleArray_setitem(
                cCompiledQueries,
                i,
                dittoffi.Ditto_ExpressionHandle_value(query)
            )
        }

        // Out-parameter for the native hash, which is read back as a BigInteger.
        val hash = dittoffi.new_Ditto_ULongLongHandle()

        try {
            wrapLMDB({
                dittoffi.ditto_queries_hash(
                    dittoHandle,
                    collectionNames,
                    cCompiledQueries,
                    queries.size.toLong(),
                    hash
                )
            })
        } finally {
            // The expression handles are freed only after the hash call, because the native array
            // holds their values; they are freed whether or not it succeeded.
            compiledQueries.forEach {
                dittoffi.delete_Ditto_ExpressionHandle(it)
            }
            dittoffi.delete_Ditto_ExpressionHandleArray(cCompiledQueries)
        }

        // The value is read first and the handle is deleted afterwards.
        return dittoffi.Ditto_ULongLongHandle_value(hash).also { dittoffi.delete_Ditto_ULongLongHandle(hash) }
    }

    /**
     * Builds the same inputs as queriesHash, but the native call fills a string handle with a
     * mnemonic form of the hash.
     */
    fun queriesHashMnemonic(queries: Array<DittoLiveQuery>): String {
        val collectionNames = Array(queries.size) { "" }
        for (i in queries.indices) {
            collectionNames[i] = queries[i].collectionName
        }

        val compiledQueries = Array(queries.size) { i ->
            val queryPtr = dittoffi.new_Ditto_ExpressionHandle()
            val query = queries[i].query
            compileQuery(query, queryPtr)
            queryPtr
        }

        val cCompiledQueries = dittoffi.new_Ditto_ExpressionHandleArray(queries.size)
        for ((i, query) in compiledQueries.withIndex()) {
            dittoffi.Ditto_ExpressionHandleArray_setitem(
                cCompiledQueries,
                i,
                dittoffi.Ditto_ExpressionHandle_value(query)
            )
        }

        val hash = dittoffi.new_Ditto_StringHandle()

        wrapLMDB({
            dittoffi.ditto_queries_hash_mnemonic(
                dittoHandle,
                collectionNames,
                cCompiledQueries,
                queries.size.toLong(),
                hash
            )
        })

        compiledQueries.forEach {
            dittoffi.delete_Ditto_ExpressionHandle(it)
        }
        dittoffi.delete_Ditto_ExpressionHandleArray(cCompiledQueries)

        // The string is read before its handle is deleted.
        return dittoffi.Ditto_StringHandle_value(hash).also { dittoffi.delete_Ditto_StringHandle(hash) }
    }

    /**
     * The block gets the transaction built on commitAndReturn's argument. The results it gathered
     * are wrapped in WriteTxnResult, and a null outcome becomes an empty list.
     */
    fun write(block: (DittoWriteTransaction) -> Unit): List<DittoWriteTransactionResult> {
        return commitAndReturn({
            val writeTxn =
                DittoWriteTransaction(it, dittoHandle, siteID, objectMapper)
            block(writeTxn)
            WriteTxnResult(writeTxn.results)
        }, dittoHandle) ?: emptyList()
    }

    /**
     * Lets callers pass a DittoWriteTransactionHandler object instead of a lambda.
     */
    fun write(handler: DittoWriteTransactionHandler): List<DittoWriteTransactionResult> {
        return write { handler.write(it) }
    }
}
