/*
 * Sends each log message to the native log call as "tag: message", adding a final period if
 * missing and appending any error text.
 */
package live.ditto.android

import live.ditto.DittoLogger
import live.ditto.LogLevel
import live.ditto.swig.ffi.dittoffi

internal object DittoAndroidLogger : DittoLogger {

    override fun log(logLevel: LogLevel, tag: String, message: String, error: Throwable?){
        // So "Saved" and "Saved." both become "Saved.".
        val msg = if (message.endsWith(".")) message else "$message."
        if (error != null) dittoffi.ditto_log(logLevel.toCLogLevel(), "$tag: $msg Error: $error.")
        else dittoffi.ditto_log(logLevel.toCLogLevel(), "$tag: $msg")
    }
}
