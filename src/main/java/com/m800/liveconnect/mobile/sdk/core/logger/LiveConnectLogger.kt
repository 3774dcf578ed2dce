/*
 * Defines a logging interface with two forms for each level: one without a tag and one that takes
 * a caller's tag, plus variants for exceptions. The companion object keeps one shared logger for
 * the whole process. initialize only passes the context on to M800Logger. shareInstance creates a
 * LiveConnectLoggerImpl around M800Logger's shared instance the first time it is called, and
 * returns that same object on every later call.
 */
package com.m800.liveconnect.mobile.sdk.core.logger

import android.content.Context
import com.m800.sdk.core.logger.M800Logger

@JvmDefaultWithCompatibility
interface LiveConnectLogger {

	/**
	 * Because extraData has a default but comes before the required message, a caller who leaves
	 * it out must pass formattedMessage by name.
	 */
	fun custom(extraData: Map<String, String> ?= null, formattedMessage: String, vararg params: Any?)

	fun verbose(formattedMessage: String, vararg params: Any?)

	fun v(tag: String, formattedMessage: String, vararg params: Any?)

	fun debug(formattedMessage: String, vararg params: Any?)

	fun d(tag: String, formattedMessage: String, vararg params: Any?)

	fun info(formattedMessage: String, vararg params: Any?)

	fun i(tag: String, formattedMessage: String, vararg params: Any?)

	fun warn(formattedMessage: String, vararg params: Any?)

	fun w(tag: String, formattedMessage: String, vararg params: Any?)

	fun warnException(tag: String, message: String, throwable: Throwable)

	fun error(formattedMessage: String, vararg params: Any?)

	fun e(tag: String, formattedMessage: String, vararg params: Any?)

	fun errorException(tag: String, message: String, throwable: Throwable)

	fun c(tag: String, extraData: Map<String, String> ?= null, formattedMessage: String, vararg params: Any?)



	companion object {

		private lateinit var globalLogger: LiveConnectLogger

		fun initialize(context: Context) {
			M800Logger.initialize(context)
		}

		// The lock is on the companion object, so if several threads make their first call at
		// once, only one wrapper is created and stored.
		@Synchronized
		fun shareInstance(): LiveConnectLogger {
			if (!::globalLogger.isInitialized) {
				globalLogger = LiveConnectLoggerImpl(M800Logger.shareInstance())
			}

			return globalLogger
		}
	}
}
