/*
 * Declares the LiveConnect logging API, with a companion that holds one lazily built shared
 * instance. initialize hands a Context to M800Logger. On its first call, shareInstance wraps
 * M800Logger.shareInstance() in LiveConnectLoggerImpl, and later calls return that same object.
 * Each tagged method has a tagless twin, which the implementation logs under a default tag.
 */
package com.m800.sdk.core.logger

import android.content.Context

interface LiveConnectLogger {

    companion object {

        private lateinit var globalLogger: LiveConnectLogger

        /**
         * Initialize the underlying [M800Logger] with the given context.
         *
         * @param context a [Context] instance
         */
        fun initialize(context: Context) {
            M800Logger.initialize(context)
        }

        /**
         * @return the shared LiveConnectLogger backed by the shared M800Logger instance
         */
        @Synchronized
        fun shareInstance(): LiveConnectLogger {
            // @Synchronized makes the check and the assignment one step, so concurrent first calls
            // build only one wrapper.
            if (!::globalLogger.isInitialized) {
                globalLogger = LiveConnectLoggerImpl(M800Logger.shareInstance())
            }

            return globalLogger
        }
    }


    /**
     * Unlike Logger, these methods have no tid or serviceId parameters; callers give only a tag, a
     * message and args.
     */
    fun c(tag: String, extraData: Map<String, String>? = null, formattedMessage: String, vararg params: Any?)
    fun custom(extraData: Map<String, String>? = null, formattedMessage: String, vararg params: Any?)
    fun d(tag: String, formattedMessage: String, vararg params: Any?)
    fun debug(formattedMessage: String, vararg params: Any?)

    fun e(tag: String, formattedMessage: String, vararg params: Any?)
    fun error(formattedMessage: String, vararg params: Any?)
    fun errorException(tag: String, message: String, throwable: Throwable)

    fun i(tag: String, formattedMessage: String, vararg params: Any?)
    fun info(formattedMessage: String, vararg params: Any?)

    fun v(tag: String, formattedMessage: String, vararg params: Any?)
    fun verbose(formattedMessage: String, vararg params: Any?)

    fun w(tag: String, formattedMessage: String, vararg params: Any?)
    fun warn(formattedMessage: String, vararg params: Any?)
    fun warnException(tag: String, message: String, throwable: Throwable)
}
