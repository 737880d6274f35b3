/*
 * Wraps the native FFI transaction calls: opening write and read transactions through temporary
 * handles, committing or rolling back writes, and running a query under a read transaction. Each
 * open call allocates a handle, fills it inside wrapLMDB, reads the transaction out and deletes
 * the handle. Callers pass a lambda that receives the open transaction, and the helper commits,
 * rolls back or frees it once the lambda is done, so the transaction must not be kept past that
 * call. commitAndReturn reads a WriteTxnResult to choose between commit and rollback.
 */
package live.ditto

import live.ditto.swig.ffi.Ditto_OrderDefinition
import live.ditto.swig.ffi.SWIGTYPE_p_Ditto
import live.ditto.swig.ffi.SWIGTYPE_p_Ditto_ReadTransaction
import live.ditto.swig.ffi.SWIGTYPE_p_Ditto_WriteTransaction
import live.ditto.swig.ffi.SWIGTYPE_p_p_Ditto_Expression
import live.ditto.swig.ffi.SWIGTYPE_p_p_Ditto_QueryFilter
import live.ditto.swig.ffi.dittoffi

/**
 * Allocates a handle, opens the write transaction into it, and returns the transaction that handle
 * held, deleting the handle.
 */
internal fun writeTransaction(dittoHandle: SWIGTYPE_p_Ditto): SWIGTYPE_p_Ditto_WriteTransaction {
    val writeTransaction = dittoffi.new_Ditto_WriteTransactionHandle()
    wrapLMDB {
        dittoffi.ditto_write_transaction(
            dittoHandle,
            writeTransaction
        )
    }

    // The transaction value is read out first and the handle is deleted afterwards; swapping these
    // steps would read from a deleted handle.
    return dittoffi.Ditto_WriteTransactionHandle_value(writeTransaction)
        .also { dittoffi.delete_Ditto_WriteTransactionHandle(writeTransaction) }
}

/**
 * If txn throws, the write transaction is rolled back and the exception is rethrown unchanged. If
 * txn reports an error, the write transaction is rolled back, elseFn runs and null is returned. A
 * successful null value looks the same as that failure to the caller.
 */
internal fun<T> commitAndReturn(txn: (SWIGTYPE_p_Ditto_WriteTransaction) -> WriteTxnResult<T>, dittoHandle: SWIGTYPE_p_Ditto, elseFn: (() -> Unit) ?= null): T? {
    val writeTxn = writeTransaction(dittoHandle)
    val ret = try {
        txn(writeTxn)
    } catch (e: Throwable) {
        dittoffi.ditto_write_transaction_rollback(writeTxn)
        throw e
    }
    if (ret.error != null) {
        dittoffi.ditto_write_transaction_rollback(writeTxn)
        elseFn?.invoke()
        return null
    }

    wrapLMDB({
        dittoffi.ditto_write_transaction_commit(writeTxn)
    }, {
        elseFn?.invoke()
    })

    return ret.successVal
}

/**
 * Uses the same commit path as commitAndReturn but has no result to check; if txn throws, the
 * exception leaves here with no rollback call and no commit.
 */
internal fun commit(txn: (SWIGTYPE_p_Ditto_WriteTransaction) -> Unit, dittoHandle: SWIGTYPE_p_Ditto, elseFn: (() -> Unit) ?= null) {
    val writeTxn = writeTransaction(dittoHandle)
    txn(writeTxn)
    wrapLMDB({
        dittoffi.ditto_write_transaction_commit(writeTxn)
    }, {
        elseFn?.invoke()
    })
}

/**
 * Commits a transaction the caller already opened, such as one from writeTransaction, with no
 * elseFn.
 */
internal fun commit(txn: SWIGTYPE_p_Ditto_WriteTransaction) {
    wrapLMDB {
        dittoffi.ditto_write_transaction_commit(txn)
    }
}

internal fun readTransaction(dittoHandle: SWIGTYPE_p_Ditto): SWIGTYPE_p_Ditto_ReadTransaction {
    val readTransaction = dittoffi.new_Ditto_ReadTransactionHandle()
    wrapLMDB {
        dittoffi.ditto_read_transaction(dittoHandle, readTransaction)
    }

    return dittoffi.Ditto_ReadTransactionHandle_value(readTransaction)
        .also { dittoffi.delete_Ditto_ReadTransactionHandle(readTransaction) }
}

/**
 * The finally block frees the read transaction even when txn throws, so txn must not keep the
 * transaction after it returns.
 */
internal fun read(txn: (SWIGTYPE_p_Ditto_ReadTransaction) -> Unit, dittoHandle: SWIGTYPE_p_Ditto) {
    val readTxn = readTransaction(dittoHandle)
    try {
        txn(readTxn)
    } finally {
        dittoffi.ditto_read_transaction_free(readTxn)
    }
}

/**
 * Runs the compiled query against collectionName inside one read transaction and passes the filled
 * query filter to block while that transaction is still open.
 */
internal fun readTransactionQueryFilter(compiledQueryPtr: SWIGTYPE_p_p_Ditto_Expression, collectionName: String, orderDefinitions: List<Ditto_OrderDefinition>, limit: Int, offset: Int, dittoHandle: SWIGTYPE_p_Ditto, block: (SWIGTYPE_p_p_Ditto_QueryFilter) -> Unit) {
    val queryFilter = dittoffi.new_Ditto_QueryFilterHandle()
    // The native array is sized to the list and each definition is copied in by index; with two
    // definitions, slots 0 and 1 are set and 2L is passed as the count.
    val orderDefnsArr = dittoffi.new_Ditto_OrderDefinitionArray(orderDefinitions.size)
    for ((idx, od) in orderDefinitions.withIndex()) {
        dittoffi.Ditto_OrderDefinitionArray_setitem(orderDefnsArr, idx, od)
    }

    try {
        read({
            wrapLMDB {
                val compiledQuery = dittoffi.Ditto_ExpressionHandle_value(compiledQueryPtr)
                dittoffi.ditto_read_transaction_query(dittoHandle, collectionName, it, compiledQuery, orderDefnsArr, orderDefinitions.size.toLong(), limit, offset.toLong(), queryFilter)
            }
            // block runs before read frees the transaction and before the finally below deletes
            // queryFilter, so the filter must not be used after block returns.
            block(queryFilter)
        }, dittoHandle)
    } finally {
        // The compiled query is consumed here, whether or not the read succeeded
        dittoffi.delete_Ditto_QueryFilterHandle(queryFilter)
        dittoffi.delete_Ditto_OrderDefinitionArray(orderDefnsArr)
        dittoffi.ditto_query_free(dittoffi.Ditto_ExpressionHandle_value(compiledQueryPtr))
    }
}
