/*
 * Compiles a query string into a native expression written through queryPtr. It returns on success
 * and throws a store error naming the query when compilation fails.
 */
package live.ditto

import live.ditto.swig.ffi.Ditto_QueryCompileResult
import live.ditto.swig.ffi.SWIGTYPE_p_p_Ditto_Expression
import live.ditto.swig.ffi.dittoffi

/**
 * The caller reads the compiled expression out of queryPtr afterwards, as InternalLiveQuery does
 * with Ditto_ExpressionHandle_value.
 */
internal fun compileQuery(queryString: String, queryPtr: SWIGTYPE_p_p_Ditto_Expression) {
    val result = dittoffi.ditto_query_compile(queryString, queryPtr)

    when (result) {
        Ditto_QueryCompileResult.QUERY_COMPILE_RESULT_QUERY_COMPILE_SUCCESS -> {
            return
        }
        Ditto_QueryCompileResult.QUERY_COMPILE_RESULT_QUERY_COMPILE_COMPILE_FAILED -> {
            throw DittoKitError.storeError(
                DittoKitError.StoreErrorReason.queryCompilationFailed(queryString))
        }
    }
}
