/*
 * Declares the logging front end that SDK code calls. It offers tag-taking methods, untagged
 * variants that use either a tag derived from the caller or a fixed default, and two exception
 * methods. One shared instance is built lazily by shareInstance, which wraps
 * M800Logger.shareInstance() in LiveConnectLoggerImpl.
 */
package com.m800.sdk.core.internal.logger

interface LiveConnectLogger {
    fun v(tag: String, formattedMessage: String, vararg params: Any?)
    fun d(tag: String, formattedMessage: String, vararg params: Any?)
    fun i(tag: String, formattedMessage: String, vararg params: Any?)
    fun w(tag: String, formattedMessage: String, vararg params: Any?)
    fun e(tag: String, formattedMessage: String, vararg params: Any?)
    fun c(tag: String, extraData: Map<String, String>? = null, formattedMessage: String, vararg params: Any?)

    val logTag: String
        get() {
            // Builds "File.kt:42 #method" from the fourth frame of a fresh stack trace. The frame
            // reported depends on how many calls sit between this getter and the code being named,
            // so adding or removing a wrapper shifts it to the wrong caller.
            val throwable = Throwable()
            return throwable.stackTrace[3].fileName + ":" + throwable.stackTrace[3].lineNumber + " #" + throwable.stackTrace[3].methodName
        }

    fun i(formattedMessage: String, vararg params: Any?)
    fun e(formattedMessage: String, vararg params: Any?)
    fun verbose(formattedMessage: String, vararg params: Any?)
    fun info(formattedMessage: String, vararg params: Any?)
    fun debug(formattedMessage: String, vararg params: Any?)
    fun warn(formattedMessage: String, vararg params: Any?)
    fun error(formattedMessage: String, vararg params: Any?)
    fun warnException(tag: String, message: String, throwable: Throwable)
    fun errorException(tag: String, message: String, throwable: Throwable)
    fun custom(extraData: Map<String, String>? = null, formattedMessage: String, vararg params: Any?)

    companion object {
        private lateinit var globalLogger: LiveConnectLogger

        // On a companion method, @Synchronized locks the companion object, so two threads cannot
        // both find globalLogger uninitialized and create separate wrappers.
        @Synchronized
        fun shareInstance(): LiveConnectLogger {
            if (!::globalLogger.isInitialized) {
                globalLogger = LiveConnectLoggerImpl(M800Logger.shareInstance())
            }
            return globalLogger
        }
    }
}
