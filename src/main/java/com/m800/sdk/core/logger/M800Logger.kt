/*
 * Declares the logging calls the SDK uses and a companion that holds one shared logger. initialize
 * prepares the outputs that every M800LoggerImpl writes to. setShareInstanceServiceId replaces the
 * shared logger with one tagged by a service id, and shareInstance creates an untagged one on
 * first use if none was set.
 */
package com.m800.sdk.core.logger

import android.content.Context

interface M800Logger {
	companion object {
		var isSensitiveDataLoggable = false
		private lateinit var globalLogger: M800Logger
		/**
		 * Values are clamped to 0..4, so setting 7 stores 4 and setting -1 stores 0. The range
		 * matches the levels M800LoggerImpl passes to isNeedToLog, from 0 for verbose up to 4 for
		 * error.
		 */
		var loggerLevel: Int = 2
			set(level) {
				field = if (level < 0) {
					0
				} else if (level > 4) {
					4
				} else {
					level
				}
			}

		fun initialize(context: Context) {
			M800LoggerImpl.initialize(context)
		}

		/**
		 * This replaces any existing shared instance. References that shareInstance returned
		 * earlier keep their old service id.
		 */
		fun setShareInstanceServiceId(serviceId: String) {
			globalLogger = M800LoggerImpl(serviceId)
		}

		/**
		 * Synchronized so that threads racing on first use do not each build a separate default
		 * instance. The default has a null service id.
		 */
		@Synchronized
		fun shareInstance(): M800Logger {
			if (!::globalLogger.isInitialized) {
				globalLogger = M800LoggerImpl(null)
			}
			return globalLogger
		}
	}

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
