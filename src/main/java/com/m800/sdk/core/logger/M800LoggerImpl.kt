/*
 * Fans each log call out to every output in the shared mLoggers queue, and each output decides
 * through isNeedToLog whether to write. Each method captures the caller's thread id and this
 * instance's service id. It maps the call to a numeric level (0 verbose, 1 debug, 2 info and
 * custom, 3 warn, 4 error) and uses DEFAULT_TAG for the untagged variants. The queue is filled by
 * initialize with an AndroidLogger and a FileLogger under the app cache directory. Until
 * initialize is called, every logging call finds an empty queue and writes nothing.
 */
package com.m800.sdk.core.logger

import android.content.Context
import java.io.File
import java.util.concurrent.ConcurrentLinkedQueue

private const val DEFAULT_TAG = "M800Log"
/**
 * Passed to FileLogger.LoggerHandler together with LOG_ROTATE_COUNT; 1024*1024 is 1,048,576.
 */
private const val LOG_SIZE: Long = 1024*1024 // 1 MB
private const val LOG_ROTATE_COUNT: Int = 10

class M800LoggerImpl(private val serviceId: String? = null) : M800Logger {
	override fun c(tag: String, extraData: Map<String, String>?, formattedMessage: String, vararg params: Any?) {
		// The thread id is read once on the calling thread, so every output receives the same id
		// for this entry.
		val threadId = Thread.currentThread().id
		M800LoggerImpl.mLoggers.forEach {
			// c is checked at level 2, the same level as info.
			if (it.isNeedToLog(2)) {
				it.c(tag, tid=threadId, serviceId=serviceId, extraData=extraData, formattedMessage=formattedMessage, params = *params)
			}
		}
	}

	/**
	 * Behaves like c, but always uses DEFAULT_TAG in place of a caller-supplied tag.
	 */
	override fun custom(extraData: Map<String, String>?, formattedMessage: String, vararg params: Any?) {
		val threadId = Thread.currentThread().id
		M800LoggerImpl.mLoggers.forEach {
			if (it.isNeedToLog(2)) {
				it.c(DEFAULT_TAG, tid=threadId, serviceId=serviceId, extraData=extraData, formattedMessage=formattedMessage, params = *params)
			}
		}
	}

	override fun d(tag: String, formattedMessage: String, vararg params: Any?) {
		val threadId = Thread.currentThread().id
		M800LoggerImpl.mLoggers.forEach {
			if (it.isNeedToLog(1)) {
				it.d(tag, tid=threadId, serviceId=serviceId, formattedMessage=formattedMessage, params = *params)
			}
		}
	}

	override fun debug(formattedMessage: String, vararg params: Any?) {
		val threadId = Thread.currentThread().id
		M800LoggerImpl.mLoggers.forEach {
			if (it.isNeedToLog(1)) {
				it.d(DEFAULT_TAG, tid=threadId, serviceId=serviceId, formattedMessage=formattedMessage, params = *params)
			}
		}
	}

	override fun e(tag: String, formattedMessage: String, vararg params: Any?) {
		val threadId = Thread.currentThread().id
		M800LoggerImpl.mLoggers.forEach {
			if (it.isNeedToLog(4)) {
				it.e(tag, tid=threadId, serviceId=serviceId, formattedMessage=formattedMessage, params = *params)
			}
		}
	}

	override fun error(formattedMessage: String, vararg params: Any?) {
		val threadId = Thread.currentThread().id
		M800LoggerImpl.mLoggers.forEach {
			if (it.isNeedToLog(4)) {
				it.e(DEFAULT_TAG, tid = threadId, serviceId = serviceId, formattedMessage = formattedMessage, params = *params)
			}
		}
	}

	override fun errorException(tag: String, message: String, throwable: Throwable) {
		val threadId = Thread.currentThread().id
		M800LoggerImpl.mLoggers.forEach {
			if (it.isNeedToLog(4)) {
				// Exceptions are checked at the error level 4 here, while warnException uses level
				// 3.
				it.errorException(tag, tid=threadId, serviceId=serviceId, message=message, throwable=throwable)
			}
		}
	}

	override fun i(tag: String, formattedMessage: String, vararg params: Any?) {
		val threadId = Thread.currentThread().id
		M800LoggerImpl.mLoggers.forEach {
			if (it.isNeedToLog(2)) {
				it.i(tag, tid=threadId, serviceId=serviceId, formattedMessage=formattedMessage, params = *params)
			}
		}
	}

	override fun info(formattedMessage: String, vararg params: Any?) {
		val threadId = Thread.currentThread().id
		M800LoggerImpl.mLoggers.forEach {
			if (it.isNeedToLog(2)) {
				it.i(DEFAULT_TAG, tid=threadId, serviceId=serviceId, formattedMessage=formattedMessage, params = *params)
			}
		}
	}

	override fun v(tag: String, formattedMessage: String, vararg params: Any?) {
		val threadId = Thread.currentThread().id
		M800LoggerImpl.mLoggers.forEach {
			// Level 0 is the lowest level, so verbose output is the first to be filtered out as
			// the threshold rises.
			if (it.isNeedToLog(0)) {
				it.v(tag, tid=threadId, serviceId=serviceId, formattedMessage=formattedMessage, params = *params)
			}
		}
	}

	override fun verbose(formattedMessage: String, vararg params: Any?) {
		val threadId = Thread.currentThread().id
		M800LoggerImpl.mLoggers.forEach {
			if (it.isNeedToLog(0)) {
				it.v(DEFAULT_TAG, tid=threadId, serviceId=serviceId, formattedMessage=formattedMessage, params = *params)
			}
		}
	}

	override fun w(tag: String, formattedMessage: String, vararg params: Any?) {
		val threadId = Thread.currentThread().id
		M800LoggerImpl.mLoggers.forEach {
			if (it.isNeedToLog(3)) {
				it.w(tag, tid=threadId, serviceId=serviceId, formattedMessage=formattedMessage, params = *params)
			}
		}
	}

	override fun warn(formattedMessage: String, vararg params: Any?) {
		val threadId = Thread.currentThread().id
		M800LoggerImpl.mLoggers.forEach {
			if (it.isNeedToLog(3)) {
				it.w(DEFAULT_TAG, tid=threadId, serviceId=serviceId, formattedMessage=formattedMessage, params = *params)
			}
		}
	}

	override fun warnException(tag: String, message: String, throwable: Throwable) {
		val threadId = Thread.currentThread().id
		M800LoggerImpl.mLoggers.forEach {
			if (it.isNeedToLog(3)) {
				it.warnException(tag, tid=threadId, serviceId=serviceId, message=message, throwable=throwable)
			}
		}
	}

	companion object
	{
		// A ConcurrentLinkedQueue iterates in a weakly consistent way. A forEach that runs while
		// initialize is adding outputs does not throw, but it may see only the AndroidLogger.
		internal var mLoggers = ConcurrentLinkedQueue<Logger>()

		@Synchronized
		fun initialize(context: Context) {
			// Together with @Synchronized, this check makes initialization happen once. A later
			// call with a different context is ignored.
			if (mLoggers.size > 0) {
				return
			}

			val rootDirectory: File = context.cacheDir

			FileLogger.LoggerHandler(
				context,
				LOG_ROTATE_COUNT,
				LOG_SIZE, rootDirectory,
				"M800SdkLogs"
			).apply handler@{
				// The handler is started before its FileLogger is added. The label handler is
				// needed because inside mLoggers.apply, the bare this refers to the queue.
				start()
				mLoggers.apply {
					add(AndroidLogger())
					add(FileLogger(this@handler))
				}
			}
		}

		// This becomes true as soon as the first output is added, which is before the FileLogger
		// is in place.
		val isInitialized: Boolean
			get() = mLoggers.size > 0
	}
}
