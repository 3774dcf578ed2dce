/*
 * M800LoggerImpl sends each logging call to every Logger held in one queue shared by all
 * instances, and each Logger decides through isNeedToLog whether the numeric level should be
 * written. The levels are 0 verbose, 1 debug, 2 info, 3 warn and 4 error, and the custom entries
 * use 2. Until initialize fills the queue, every call iterates over nothing and so writes nothing.
 * Each instance adds only its own serviceName. Each call also passes the calling thread's id to
 * the loggers.
 */
package com.m800.sdk.core.internal.logger

import android.content.Context
import android.os.Process
import java.io.File
import java.util.concurrent.ConcurrentLinkedQueue

private const val DEFAULT_TAG: String = "M800Log"
/**
 * Number of rotated log files handed to the FileLogger handler.
 */
private const val LOG_ROTATE_COUNT = 10
/**
 * Size limit for the file logger: 1 * 1024 * 1024 = 1,048,576 bytes.
 */
private const val LOG_SIZE = 1 * 1024 * 1024L

class M800LoggerImpl(private val serviceName: String? = null) : M800Logger {

    companion object {

        /**
         * Lives in the companion, so every M800LoggerImpl, whatever its serviceName, writes
         * through the same loggers. A concurrent queue lets forEach run on one thread while
         * another thread adds to it.
         */
        internal var mLoggers = ConcurrentLinkedQueue<Logger>()

        /**
         * Synchronized on the companion, so two threads calling at once cannot both pass the size
         * check and add the loggers twice.
         */
        @Synchronized fun initialize(context: Context) {
            // A non-empty queue is taken to mean setup is done, so repeated calls are ignored.
            if (mLoggers.size > 0) {
                // Already initialized
                return
            }

            val cacheDir: File = context.cacheDir
            val loggerHandler = FileLogger.LoggerHandler(context, LOG_ROTATE_COUNT, LOG_SIZE, cacheDir, "M800SdkLogs")
            // The handler is started before FileLogger is added, so that no FileLogger in the
            // queue wraps a handler that has not been started.
            loggerHandler.start()
            // AndroidLogger is added first, so each forEach visits it before the file logger.
            mLoggers.add(AndroidLogger())
            mLoggers.add(FileLogger(loggerHandler))
        }

        fun isInitialized(): Boolean {
            return mLoggers.size > 0
        }
    }

    override fun verbose(formattedMessage: String, vararg params: Any?) {
        // Read once before the loop so that every logger gets the same id, that of the thread
        // making the logging call.
        val tid = Process.myTid()
        mLoggers.forEach { logger ->
            if (logger.isNeedToLog(0)) {
                logger.v(DEFAULT_TAG, tid, serviceName, formattedMessage,*params)
            }
        }
    }

    override fun info(formattedMessage: String, vararg params: Any?) {
        val tid = Process.myTid()
        mLoggers.forEach { logger ->
            if (logger.isNeedToLog(2)) {
                logger.i(DEFAULT_TAG, tid, serviceName, formattedMessage,*params)
            }
        }
    }

    override fun debug(formattedMessage: String, vararg params: Any?) {
        val tid = Process.myTid()
        mLoggers.forEach { logger ->
            if (logger.isNeedToLog(1)) {
                logger.d(DEFAULT_TAG, tid, serviceName,formattedMessage,*params)
            }
        }
    }

    override fun warn(formattedMessage: String, vararg params: Any?) {
        val tid = Process.myTid()
        mLoggers.forEach { logger ->
            if (logger.isNeedToLog(3)) {
                logger.w(DEFAULT_TAG, tid, serviceName,formattedMessage,*params)
            }
        }
    }


    override fun error(formattedMessage: String, vararg params: Any?) {
        val tid = Process.myTid()
        mLoggers.forEach { logger ->
            if (logger.isNeedToLog(4)) {
                logger.e(DEFAULT_TAG, tid, serviceName, formattedMessage,*params)
            }
        }
    }

    /**
     * Custom entries are gated at the info level, 2, so they are dropped whenever a logger rejects
     * info.
     */
    override fun custom(extraData: Map<String, String>?, formattedMessage: String, vararg params: Any?) {
        val tid = Process.myTid()
        mLoggers.forEach { logger ->
            if (logger.isNeedToLog(2)) {
                logger.c(DEFAULT_TAG, tid, serviceName, extraData, formattedMessage, *params)
            }
        }
    }

    override fun v(tag: String, formattedMessage: String, vararg params: Any?) {
        val tid = Process.myTid()
        mLoggers.forEach { logger ->
            if (logger.isNeedToLog(0)) {
                logger.v(tag, tid, serviceName, formattedMessage, *params)
            }
        }
    }

    override fun i(tag: String, formattedMessage: String, vararg params: Any?) {
        val tid = Process.myTid()
        mLoggers.forEach { logger ->
            if (logger.isNeedToLog(2)) {
                logger.i(tag, tid, serviceName, formattedMessage, *params)
            }
        }
    }

    override fun i(formattedMessage: String, vararg params: Any?) {
        val tid = Process.myTid()
        // Computed once outside the loop, because genTag reads the call stack, and inside the
        // lambda the stack depth would differ.
        val tag = genTag()
        mLoggers.forEach { logger ->
            if (logger.isNeedToLog(2)) {
                logger.i(tag, tid, serviceName, formattedMessage, *params)
            }
        }
    }

    override fun d(tag: String, formattedMessage: String, vararg params: Any?) {
        val tid = Process.myTid()
        mLoggers.forEach { logger ->
            if (logger.isNeedToLog(1)) {
                logger.d(tag, tid, serviceName, formattedMessage,*params)
            }
        }
    }

    override fun w(tag: String, formattedMessage: String, vararg params: Any?) {
        val tid = Process.myTid()
        mLoggers.forEach { logger ->
            if (logger.isNeedToLog(3)) {
                logger.w(tag, tid, serviceName, formattedMessage, *params)
            }
        }
    }

    override fun e(tag: String, formattedMessage: String, vararg params: Any?) {
        val tid = Process.myTid()
        mLoggers.forEach { logger ->
            if (logger.isNeedToLog(4)) {
                logger.e(tag, tid, serviceName, formattedMessage, *params)
            }
        }
    }

    override fun e(formattedMessage: String, vararg params: Any?) {
        val tid = Process.myTid()
        val tag = genTag()
        mLoggers.forEach { logger ->
            if (logger.isNeedToLog(4)) {
                logger.e(tag, tid, serviceName, formattedMessage, *params)
            }
        }
    }

    override fun c(tag: String, extraData: Map<String, String>?, formattedMessage: String, vararg params: Any?) {
        val tid = Process.myTid()
        mLoggers.forEach { logger ->
            if (logger.isNeedToLog(2)) {
                logger.c(tag, tid, serviceName, extraData, formattedMessage, *params)
            }
        }
    }

    /**
     * Exceptions are passed through unchanged, and warnException is gated at the warn level, 3.
     */
    override fun warnException(tag: String, message: String, throwable: Throwable) {
        val tid = Process.myTid()
        mLoggers.forEach { logger ->
            if (logger.isNeedToLog(3)) {
                logger.warnException(tag, tid, serviceName, message, throwable)
            }
        }
    }

    override fun errorException(tag: String, message: String, throwable: Throwable) {
        val tid = Process.myTid()
        mLoggers.forEach { logger ->
            if (logger.isNeedToLog(4)) {
                logger.errorException(tag, tid, serviceName, message, throwable)
            }
        }
    }

    // Builds a tag from the caller's file, line and method
    private fun genTag():String {
        val ste = Throwable().stackTrace
        return ste[2].fileName + ":" + ste[2].lineNumber + " #" + ste[2].methodName
    }
}
