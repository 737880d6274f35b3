/*
 * Sends each log call to the native logger through the FFI as "tag: message", with the level
 * converted; the Throwable is not passed on.
 */
package live.ditto

import live.ditto.swig.ffi.dittoffi

/**
 * Default implementation that just uses the native logger.
 */
object DefaultLogger : DittoLogger {
    override fun log(logLevel: LogLevel, tag: String, message: String, error: Throwable?) {
        val cLogLevel = logLevel.toCLogLevel()

        // Keeps exactly one trailing period: "Done" becomes "Done." and "Done." stays as it is.
        val formattedMessage =
            if (message.endsWith(".")) {
                message
            } else {
                "$message."
            }

        dittoffi.ditto_log(cLogLevel, "$tag: $formattedMessage")
    }
}
