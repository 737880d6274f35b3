package live.ditto

import live.ditto.swig.ffi.CLogLevel

/**
 * Defines the ordered level of logs that may be filtered to a given minimum level.
 *
 * @param value The relative ordering of the level of the log with a lower number indicating a
 * more severe message.
 */
enum class LogLevel(val value: Int) {
    /** An operation has failed. */
    ERROR(1),
    /** Something undesired has occurred, possibly leading to a failed operation. */
    WARNING(2),
    /** Handy information about the progress of a process. */
    INFO(3),
    /** Detailed information about the progress of a process. */
    DEBUG(4),
    /** Extremely detailed (almost excessive) info about the progress of a process. */
    VERBOSE(5);

    /**
     * Maps each level one-to-one onto the native level. Because the when is exhaustive, a new
     * constant will not compile until it is mapped here.
     */
    fun toCLogLevel(): CLogLevel {
        return when (this) {
            ERROR -> CLogLevel.C_LOG_LEVEL_ERROR
            WARNING -> CLogLevel.C_LOG_LEVEL_WARNING
            INFO -> CLogLevel.C_LOG_LEVEL_INFO
            DEBUG -> CLogLevel.C_LOG_LEVEL_DEBUG
            VERBOSE -> CLogLevel.C_LOG_LEVEL_VERBOSE
        }
    }
}
