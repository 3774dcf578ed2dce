package com.m800.sdk.core.internal.logger

/**
 * M800Logger is an interface for logger.
 */
interface M800Logger {
    /**
     * Logs a verbose message.
     */
    fun verbose(formattedMessage: String, vararg params: Any?)

    /**
     * Logs a debug message.
     */
    fun debug(formattedMessage: String, vararg params: Any?)

    /**
     * Logs an informational message.
     */
    fun info(formattedMessage: String, vararg params: Any?)

    /**
     * Logs a warning message.
     */
    fun warn(formattedMessage: String, vararg params: Any?)

    /**
     * Logs an error message.
     */
    fun error(formattedMessage: String, vararg params: Any?)

    /**
     * Custom log that can contains additional fields.
     */
    fun custom(extraData: Map<String, String>? = null, formattedMessage: String, vararg params: Any?)

    /**
     * Logs a verbose message with custom tag.
     */
    fun v(tag: String, formattedMessage: String, vararg params: Any?)

    /**
     * Logs a informational message with custom tag.
     */
    fun i(tag: String, formattedMessage: String, vararg params: Any?)

    /**
     * Logs a informational message with auto tag.
     */
    fun i(formattedMessage: String, vararg params: Any?)

    /**
     * Logs a debug message with tag.
     */
    fun d(tag: String, formattedMessage: String, vararg params: Any?)

    /**
     * Logs a warning message with custom tag.
     */
    fun w(tag: String, formattedMessage: String, vararg params: Any?)

    /**
     * Logs an error message with custom tag.
     */
    fun e(tag: String, formattedMessage: String, vararg params: Any?)

    /**
     * Logs an error message with auto tag.
     */
    fun e(formattedMessage: String, vararg params: Any?)

    /**
     * Custom log with tag that can contains additional fields.
     */
    fun c(tag: String, extraData: Map<String, String>? = null, formattedMessage: String, vararg params: Any?)

    /**
     * Logs an warning exception.
     */
    fun warnException(tag: String, message: String, throwable: Throwable)

    /**
     * Logs an exception.
     */
    fun errorException(tag: String, message: String, throwable: Throwable)

    companion object {
        /**
         * Override default log level, clamped to 0 (verbose) .. 4 (error)
         */
        fun setLoggerLevel(level: Int) {
            // Out-of-range levels are clamped rather than rejected. For example, 7 becomes 4
            // (error) and -3 becomes 0 (verbose).
            globalLevel = Math.max(0, Math.min(level, 4))
        }

        /**
         * Get current global log level
         */
        fun getLoggerLevel(): Int {
            return globalLevel
        }

        // Starts at 2 (info) on the 0..4 scale and stays there until setLoggerLevel is called.
        private var globalLevel: Int = 2

        /**
         * Set sensitive data loggable setting. By default the value is false.
         *
         * @param loggable True if sensitive data can logged.
         */
        fun setSensitiveDataLoggable(loggable: Boolean) {
            isSensitiveDataLoggable = loggable
        }

        /**
         * Returns true if sensitive data can be logged.
         */
        fun isSensitiveDataLoggable(): Boolean {
            return isSensitiveDataLoggable
        }

        private var globalLogger: M800Logger? = null
        // Defaults to false, so sensitive data is not loggable unless a caller opts in.
        private var isSensitiveDataLoggable = false

        // Synchronized so that concurrent first calls create a single shared instance instead of
        // racing to assign two.
        @Synchronized
        fun shareInstance(): M800Logger {
            if (globalLogger == null) {
                // The shared instance is built with no serviceName, so its loggers receive null
                // for that field.
                globalLogger = M800LoggerImpl()
            }
            // Non-null here because the assignment above happens under the same lock.
            return globalLogger!!
        }
    }
}
