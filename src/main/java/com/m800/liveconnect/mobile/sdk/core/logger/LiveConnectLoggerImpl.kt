/*
 * Passes every LiveConnectLogger call straight to the wrapped M800Logger, with the arguments
 * unchanged. verbose, debug, info, warn, error and custom fill in DEFAULT_TAG as the tag. v, d, i,
 * w, e and c pass on the caller's own tag. The exception methods take a tag only from the caller,
 * so they have no form that uses the default tag.
 */
package com.m800.liveconnect.mobile.sdk.core.logger

import com.m800.sdk.core.logger.M800Logger

/**
 * A public top-level constant that every untagged method in the wrapper uses as its tag.
 */
const val DEFAULT_TAG = "LCSdkLog"

class LiveConnectLoggerImpl(private val logger: M800Logger): LiveConnectLogger {
	override fun custom(extraData: Map<String, String>?, formattedMessage: String, vararg params: Any?) {
		// The spread operator unpacks the vararg array again, so the wrapped logger gets each
		// value as its own argument instead of one array in a single slot.
		logger.c(DEFAULT_TAG, extraData, formattedMessage, *params)
	}

	override fun verbose(formattedMessage: String, vararg params: Any?) {
		logger.v(DEFAULT_TAG, formattedMessage, *params)
	}

	override fun v(tag: String, formattedMessage: String, vararg params: Any?) {
		logger.v(tag, formattedMessage, *params)
	}

	override fun debug(formattedMessage: String, vararg params: Any?) {
		logger.d(DEFAULT_TAG, formattedMessage, *params)
	}

	override fun d(tag: String, formattedMessage: String, vararg params: Any?) {
		logger.d(tag, formattedMessage, *params)
	}

	override fun info(formattedMessage: String, vararg params: Any?) {
		logger.i(DEFAULT_TAG, formattedMessage, *params)
	}

	override fun i(tag: String, formattedMessage: String, vararg params: Any?) {
		logger.i(tag, formattedMessage, *params)
	}

	override fun warn(formattedMessage: String, vararg params: Any?) {
		logger.w(DEFAULT_TAG, formattedMessage, *params)
	}

	override fun w(tag: String, formattedMessage: String, vararg params: Any?) {
		logger.w(tag, formattedMessage, *params)
	}

	override fun warnException(tag: String, message: String, throwable: Throwable) {
		logger.warnException(tag, message, throwable)
	}

	override fun error(formattedMessage: String, vararg params: Any?) {
		logger.e(DEFAULT_TAG, formattedMessage, *params)
	}

	override fun e(tag: String, formattedMessage: String, vararg params: Any?) {
		logger.e(tag, formattedMessage, *params)
	}

	override fun errorException(tag: String, message: String, throwable: Throwable) {
		logger.errorException(tag, message, throwable)
	}

	/**
	 * Matches custom, except that the tag comes from the caller instead of DEFAULT_TAG.
	 */
	override fun c(tag: String, extraData: Map<String, String>?, formattedMessage: String, vararg params: Any?) {
		logger.c(tag, extraData, formattedMessage, *params)
	}
}
