/*
 * Forwards every LiveConnectLogger call to the wrapped M800Logger, which is its only state. Calls
 * that take a tag pass it through unchanged. The untagged i and e use the stack-derived logTag.
 * verbose, info, debug, warn, error and custom use LIVE_CONNECT_DEFAULT_TAG. Exception calls keep
 * their message and throwable unchanged.
 */
package com.m800.sdk.core.internal.logger

internal class LiveConnectLoggerImpl(private val logger: M800Logger): LiveConnectLogger {

    override fun v(tag: String, formattedMessage: String, vararg params: Any?) {
        // The * re-spreads the params; without it the whole array would arrive as a single vararg
        // element and fill only the first placeholder.
        logger.v(tag, formattedMessage, *params)
    }

    override fun i(tag: String, formattedMessage: String, vararg params: Any?) {
        logger.i(tag, formattedMessage, *params)
    }

    override fun i(formattedMessage: String, vararg params: Any?) {
        // logTag must be read directly in this method, because an extra helper call between here
        // and the getter would change which stack frame names the caller.
        logger.i(logTag, formattedMessage, *params)
    }

    override fun d(tag: String, formattedMessage: String, vararg params: Any?) {
        logger.d(tag, formattedMessage, *params)
    }

    override fun w(tag: String, formattedMessage: String, vararg params: Any?) {
        logger.w(tag, formattedMessage, *params)
    }

    override fun e(tag: String, formattedMessage: String, vararg params: Any?) {
        logger.e(tag, formattedMessage, *params)
    }

    override fun e(formattedMessage: String, vararg params: Any?) {
        // Same frame rule as the untagged i: keep the logTag read inside this method.
        logger.e(logTag, formattedMessage, *params)
    }

    override fun c(tag: String, extraData: Map<String, String>?, formattedMessage: String, vararg params: Any?) {
        logger.c(tag, extraData, formattedMessage, *params)
    }

    override fun verbose(formattedMessage: String, vararg params: Any?) {
        // The fixed tag avoids building a Throwable and walking the stack on every call.
        logger.v(LIVE_CONNECT_DEFAULT_TAG, formattedMessage, *params)
    }

    override fun info(formattedMessage: String, vararg params: Any?) {
        logger.i(LIVE_CONNECT_DEFAULT_TAG, formattedMessage, *params)
    }

    override fun debug(formattedMessage: String, vararg params: Any?) {
        logger.d(LIVE_CONNECT_DEFAULT_TAG, formattedMessage, *params)
    }

    override fun warn(formattedMessage: String, vararg params: Any?) {
        logger.w(LIVE_CONNECT_DEFAULT_TAG, formattedMessage, *params)
    }

    override fun error(formattedMessage: String, vararg params: Any?) {
        logger.e(LIVE_CONNECT_DEFAULT_TAG, formattedMessage, *params)
    }

    override fun custom(extraData: Map<String, String>?, formattedMessage: String, vararg params: Any?) {
        // extraData may be null and is passed to logger.c unchanged.
        logger.c(LIVE_CONNECT_DEFAULT_TAG, extraData, formattedMessage, *params)
    }

    override fun warnException(tag: String, message: String, throwable: Throwable) {
        logger.warnException(tag, message, throwable)
    }

    override fun errorException(tag: String, message: String, throwable: Throwable) {
        logger.errorException(tag, message, throwable)
    }
}
