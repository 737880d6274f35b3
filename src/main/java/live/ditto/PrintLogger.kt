/*
 * Writes tag and message to standard output, ignoring level and error.
 */
package live.ditto

object PrintLogger : DittoLogger {
    override fun log(logLevel: LogLevel, tag: String, message: String, error: Throwable?) {

        println("${tag}: ${message}")
    }
}
