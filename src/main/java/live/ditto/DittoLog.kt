package live.ditto

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * Ditto Log Facade
 *
 * Provides a standard set of interface methods
 * to submit messages at different logging levels.
 */
object DittoLog {

    var loggingEnabled = true
    var minimumLogLevel = LogLevel.ERROR
    /**
     * Every message at every level is handed to whatever logger is set at call time, so replacing
     * it redirects all later calls.
     */
    var logger: DittoLogger = DefaultLogger

    /**
     * Submit a message for logging at the [LogLevel.ERROR] level.
     *
     * @param tag  Used to identify the source of a log message. It usually identifies the class or activity where the [e] call occurs.
     * @param obj  Object to be logged
     * @param error  Throwable to be logged
     */
    @JvmStatic
    @JvmOverloads
    fun e(tag: String, obj: Any, error: Throwable? = null){
        // Through @JvmOverloads, Java callers also get a two-argument form that passes a null
        // error.
        processLogMessage(LogLevel.ERROR, tag, obj, error)
    }

    /**
     * Submit a message for logging at the [LogLevel.WARNING] level.
     *
     * @param tag  Used to identify the source of a log message. It usually identifies the class or activity where the [w] call occurs.
     * @param obj  Object to be logged
     * @param error  Throwable to be logged
     */
    @JvmStatic
    @JvmOverloads
    fun w(tag: String, obj: Any, error: Throwable? = null){
        processLogMessage(LogLevel.WARNING, tag, obj, error)
    }

    /**
     * Submit a message for logging at the [LogLevel.INFO] level.
     *
     * @param tag  Used to identify the source of a log message. It usually identifies the class or activity where the [i] call occurs.
     * @param obj  Object to be logged
     * @param error  Throwable to be logged
     */
    @JvmStatic
    @JvmOverloads
    fun i(tag: String, obj: Any, error: Throwable? = null){
        processLogMessage(LogLevel.INFO, tag, obj, error)
    }

    /**
     * Submit a message for logging at the [LogLevel.DEBUG] level.
     *
     * @param tag  Used to identify the source of a log message. It usually identifies the class or activity where the [d] call occurs.
     * @param obj  Object to be logged
     * @param error  Throwable to be logged
     */
    @JvmStatic
    @JvmOverloads
    fun d(tag: String, obj: Any, error: Throwable? = null){
        processLogMessage(LogLevel.DEBUG, tag, obj, error)
    }

    /**
     * Submit a message for logging at the [LogLevel.VERBOSE] level.
     *
     * @param tag  Used to identify the source of a log message. It usually identifies the class or activity where the [v] call occurs.
     * @param obj  Object to be logged
     * @param error  Throwable to be logged
     */
    @JvmStatic
    @JvmOverloads
    fun v(tag: String, obj: Any, error: Throwable? = null){
        processLogMessage(LogLevel.VERBOSE, tag, obj, error)
    }

    /**
     * This is the shared path for all five level methods. The level reaches the logger unchanged,
     * so the logger decides how to treat it.
     */
    private fun processLogMessage(logLevel: LogLevel, tag: String, obj: Any, error: Throwable?){
        // toString runs on every call before the logger sees the message, so a costly toString is
        // paid at every level.
        val message = obj.toString()
        logger.log(logLevel, tag, message, error)
    }

}
