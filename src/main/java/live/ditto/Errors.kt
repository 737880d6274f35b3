/*
 * Formats LMDB return codes and the last native error message for error text.
 */
package live.ditto

import live.ditto.swig.ffi.dittoffi

fun getFormattedLMDBErrorCode(returnCode: Int): String {
    val errCode = LMDBErrorCode.fromInt(returnCode)
    val errCodeString = "Error code: ${returnCode}"
    return if (errCode == null) errCodeString
        else "$errCodeString (${errCode})"
}

fun getErrorMessage(): String? {
    return dittoffi.ditto_error_message()
}

fun getFormattedErrorMessage(): String {
    val errMsg = getErrorMessage()
    // No native message yields an empty suffix, so it can always be appended.
    return if (errMsg == null) "" else ". Error message: ${errMsg}"
}
