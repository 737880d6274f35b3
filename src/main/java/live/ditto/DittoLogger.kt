package live.ditto

/**
 * A logger that is compatible with Ditto. Conform to this interface and set the logger value in
 * DittoKit to customize your logging output from Ditto.
 */
public interface DittoLogger {
    /**
     * Gets called whenever there's a log for [DittoKit]
     * @param logLevel the log level
     * @param tag the tag for the logged value
     * @param message a message for logged data
     * @param error an optional throwable for logged data
     */
    public fun log(logLevel: LogLevel, tag: String, message: String, error: Throwable?): Unit
}
