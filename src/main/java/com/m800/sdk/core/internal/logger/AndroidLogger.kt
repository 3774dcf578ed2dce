/*
 * Sends each log call to Android's logcat at the matching level, with the optional service name
 * folded into the tag. Every leveled method first tries to format the message with its params. On
 * any exception it logs the raw pattern instead, so a bad pattern or mismatched params still
 * produces a line. The exception methods hand the throwable to Log, so its stack trace is printed.
 * isNeedToLog compares a level with DEFAULT_LOG_LEVEL.
 */
package com.m800.sdk.core.internal.logger

import android.util.Log

internal class AndroidLogger: Logger {
    override fun v(tag: String, tid: Int, serviceName: String?, formattedMessage: String, vararg params: Any?) {
        // With tag "Net" and serviceName "auth" this gives "Net [auth]"; a null serviceName leaves
        // just "Net".
        val tagString = serviceName?.run { "$tag [$serviceName]" } ?: tag

        try {
            // String.format throws an IllegalFormatException when a pattern does not fit its
            // params, for example "%d" given a String.
            Log.v(tagString, String.format(formattedMessage, *params))
        }
        catch (e: Exception) {
            // The fallback prints the pattern unformatted, placeholders and all, and drops the
            // params.
            Log.v(tagString, formattedMessage)
        }
    }

    override fun i(tag: String, tid: Int, serviceName: String?, formattedMessage: String, vararg params: Any?) {
        val tagString = serviceName?.run { "$tag [$serviceName]" } ?: tag

        try {
            Log.i(tagString, String.format(formattedMessage, *params))
        }
        catch (e: Exception) {
            Log.i(tagString, formattedMessage)
        }
    }

    override fun d(tag: String, tid: Int, serviceName: String?, formattedMessage: String, vararg params: Any?) {
        val tagString = serviceName?.run { "$tag [$serviceName]" } ?: tag

        try {
            Log.d(tagString, String.format(formattedMessage, *params))
        }
        catch (e: Exception) {
            Log.d(tagString, formattedMessage)
        }
    }

    override fun w(tag: String, tid: Int, serviceName: String?, formattedMessage: String, vararg params: Any?) {
        val tagString = serviceName?.run { "$tag [$serviceName]" } ?: tag

        try {
            Log.w(tagString, String.format(formattedMessage, *params))
        }
        catch (e: Exception) {
            Log.w(tagString, formattedMessage)
        }
    }

    override fun e(tag: String, tid: Int, serviceName: String?, formattedMessage: String, vararg params: Any?) {
        val tagString = serviceName?.run { "$tag [$serviceName]" } ?: tag

        try {
            Log.e(tagString, String.format(formattedMessage, *params))
        }
        catch (e: Exception) {
            Log.e(tagString, formattedMessage)
        }
    }

    /**
     * Custom entries go to logcat at info level, the same as i.
     */
    override fun c(tag: String, tid: Int, serviceName: String?, extraData: Map<String, String>?, formattedMessage: String, vararg params: Any?) {
        val tagString = serviceName?.run { "$tag [$serviceName]" } ?: tag

        try {
            Log.i(tagString, String.format(formattedMessage, *params))
        }
        catch (e: Exception) {
            Log.i(tagString, formattedMessage)
        }
    }

    /**
     * The message is not passed through String.format here, so any % in it is printed as is.
     */
    override fun warnException(tag: String, tid: Int, serviceName: String?, message: String, throwable: Throwable) {
        val tagString = serviceName?.run { "$tag [$serviceName]" } ?: tag

        Log.w(tagString, message, throwable)
    }

    override fun errorException(tag: String, tid: Int, serviceName: String?, message: String, throwable: Throwable, extraData: Map<String, String>?) {
        val tagString = serviceName?.run { "$tag [$serviceName]" } ?: tag

        Log.e(tagString, message, throwable)
    }

    /**
     * With a threshold of LOG_LEVEL_INFORMATION (2), LOG_LEVEL_DEBUG (1) gives false and
     * LOG_LEVEL_WARNING (3) gives true.
     */
    override fun isNeedToLog(level: Int): Boolean {
        return level >= DEFAULT_LOG_LEVEL
    }
}
