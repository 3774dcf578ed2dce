/*
 * Forwards each logging call unchanged to a wrapped M800Logger, so code holding a LoggerFacade
 * logs through the SDK logger without depending on it directly. Tags, format strings, extra data
 * and throwables pass straight through, and nothing is filtered or buffered here.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.facade.LoggerFacade
import com.m800.sdk.core.logger.M800Logger

/**
 * Facade for M800Logger
 */
class M800LoggerFacade(private val logger: M800Logger) : LoggerFacade {

    override fun c(tag: String, extraData: MutableMap<String, String>?, formatedMessage: String, vararg params: Any?) {
        // The spread operator passes params on as separate varargs; without it the logger would
        // receive the whole array as a single argument.
        logger.c(tag, extraData, formatedMessage, *params)
    }

    override fun d(tag: String, formatedMessage: String, vararg params: Any?) {
        logger.d(tag, formatedMessage, *params)
    }

    override fun e(tag: String, formatedMessage: String, vararg params: Any?) {
        logger.e(tag, formatedMessage, *params)
    }

    override fun errorException(tag: String, message: String, throwable: Throwable) {
        logger.errorException(tag, message, throwable)
    }

    override fun i(tag: String, formatedMessage: String, vararg params: Any?) {
        logger.i(tag, formatedMessage, *params)
    }

    override fun v(tag: String, formatedMessage: String, vararg params: Any?) {
        logger.v(tag, formatedMessage, *params)
    }

    override fun w(tag: String, formatedMessage: String, vararg params: Any?) {
        logger.w(tag, formatedMessage, *params)
    }

    override fun warnException(tag: String, message: String, throwable: Throwable) {
        logger.warnException(tag, message, throwable)
    }

}
