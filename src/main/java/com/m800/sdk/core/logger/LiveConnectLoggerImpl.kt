/*
 * Adapts LiveConnectLogger onto an M800Logger by forwarding every call with named arguments.
 * Tagged methods pass the caller's tag through. The tagless variants (custom, debug, error, info,
 * verbose, warn) use LIVE_CONNECT_DEFAULT_TAG instead. No filtering or formatting happens in this
 * class, and tid and serviceId are never passed on.
 */
package com.m800.sdk.core.logger

class LiveConnectLoggerImpl constructor(private val logger: M800Logger) : LiveConnectLogger {

    override fun c(tag: String, extraData: Map<String, String>?, formattedMessage: String, vararg params: Any?) {
        // The spread operator expands the vararg array again, so M800Logger gets the same separate
        // arguments; without it, they would arrive as one nested array.
        logger.c(tag = tag, extraData = extraData, formattedMessage = formattedMessage, params = *params)
    }

    override fun custom(extraData: Map<String, String>?, formattedMessage: String, vararg params: Any?) {
        // custom goes to the same c entry as the tagged variant, just with the fixed tag, so
        // custom(null, "x") logs under "LCSdkLog".
        logger.c(tag = LIVE_CONNECT_DEFAULT_TAG, extraData = extraData, formattedMessage = formattedMessage, params = *params)
    }

    override fun d(tag: String, formattedMessage: String, vararg params: Any?) {
        logger.d(tag = tag, formattedMessage = formattedMessage, params = *params)
    }

    override fun debug(formattedMessage: String, vararg params: Any?) {
        logger.d(tag = LIVE_CONNECT_DEFAULT_TAG, formattedMessage = formattedMessage, params = *params)
    }

    override fun e(tag: String, formattedMessage: String, vararg params: Any?) {
        logger.e(tag = tag, formattedMessage = formattedMessage, params = *params)
    }

    override fun error(formattedMessage: String, vararg params: Any?) {
        logger.e(tag = LIVE_CONNECT_DEFAULT_TAG, formattedMessage = formattedMessage, params = *params)
    }

    /**
     * The exception variants have no tagless twin, so callers must always give a tag.
     */
    override fun errorException(tag: String, message: String, throwable: Throwable) {
        logger.errorException(tag = tag, message = message, throwable = throwable)
    }

    override fun i(tag: String, formattedMessage: String, vararg params: Any?) {
        logger.i(tag = tag, formattedMessage = formattedMessage, params = *params)
    }

    override fun info(formattedMessage: String, vararg params: Any?) {
        logger.i(tag = LIVE_CONNECT_DEFAULT_TAG, formattedMessage = formattedMessage, params = *params)
    }

    override fun v(tag: String, formattedMessage: String, vararg params: Any?) {
        logger.v(tag = tag, formattedMessage = formattedMessage, params = *params)
    }

    override fun verbose(formattedMessage: String, vararg params: Any?) {
        logger.v(tag = LIVE_CONNECT_DEFAULT_TAG, formattedMessage = formattedMessage, params = *params)
    }

    override fun w(tag: String, formattedMessage: String, vararg params: Any?) {
        logger.w(tag = tag, formattedMessage = formattedMessage, params = *params)
    }

    override fun warn(formattedMessage: String, vararg params: Any?) {
        logger.w(tag = LIVE_CONNECT_DEFAULT_TAG, formattedMessage = formattedMessage, params = *params)
    }

    override fun warnException(tag: String, message: String, throwable: Throwable) {
        logger.warnException(tag = tag, message = message, throwable = throwable)
    }
}
