/*
 * Sends each Logger call to Android logcat, with c written at info priority. Each method first
 * builds a tag that carries the service ID when one is given, then formats the message with its
 * params; if formatting throws, the raw template is logged instead. tid is never used, and
 * extraData is not written either. isNeedToLog only compares a level against DEFAULT_LOG_LEVEL,
 * and none of the log methods here call it, so any filtering is up to callers.
 */
package com.m800.sdk.core.logger

import android.util.Log

/**
 * Logger that writes all logs to logcat through [Log]
 */
class AndroidLogger : Logger {

    /**
     * c has no logcat priority of its own, so custom logs come out at info level, next to i.
     */
    override fun c(tag: String, tid: Long, serviceId: String?, extraData: Map<String, String>?, formattedMessage: String, vararg params: Any?) {

        // For example, tag "Call" with serviceId "abc" gives "Call [abc]", and a null serviceId
        // leaves "Call".
        val currentTag = serviceId?.let { "$tag [$it]" } ?: tag
        try {
            // String.format throws when the placeholders and params don't match, for example "%d"
            // given a String or too few args, so the catch below logs the template as it stands
            // rather than losing the line.
            Log.i(currentTag, String.format(formattedMessage, * params))
        } catch (e: Exception) {
            Log.i(currentTag, formattedMessage)
        }
    }

    override fun d(tag: String, tid: Long, serviceId: String?, formattedMessage: String, vararg params: Any?) {

        val currentTag = serviceId?.let { "$tag [$it]" } ?: tag
        try {
            Log.d(currentTag, String.format(formattedMessage, * params))
        } catch (e: Exception) {
            Log.d(currentTag, formattedMessage)
        }
    }

    override fun e(tag: String, tid: Long, serviceId: String?, formattedMessage: String, vararg params: Any?) {

        val currentTag = serviceId?.let { "$tag [$it]" } ?: tag
        try {
            Log.e(currentTag, String.format(formattedMessage, * params))
        } catch (e: Exception) {
            Log.e(currentTag, formattedMessage)
        }
    }

    override fun errorException(tag: String, tid: Long, serviceId: String?, message: String, throwable: Throwable, extraData: Map<String, String>?) {

        val currentTag = serviceId?.let { "$tag [$it]" } ?: tag
        // The message is not formatted here, and Log.e appends the throwable's stack trace to it.
        Log.e(currentTag, message, throwable)
    }

    override fun i(tag: String, tid: Long, serviceId: String?, formattedMessage: String, vararg params: Any?) {

        val currentTag = serviceId?.let { "$tag [$it]" } ?: tag
        try {
            Log.i(currentTag, String.format(formattedMessage, * params))
        } catch (e: Exception) {
            Log.i(currentTag, formattedMessage)
        }
    }

    override fun isNeedToLog(level: Int): Boolean {
        // If DEFAULT_LOG_LEVEL is 2 (information), then debug (1) gives false and warning (3)
        // gives true.
        return level >= DEFAULT_LOG_LEVEL
    }

    override fun v(tag: String, tid: Long, serviceId: String?, formattedMessage: String, vararg params: Any?) {

        val currentTag = serviceId?.let { "$tag [$it]" } ?: tag
        try {
            Log.v(currentTag, String.format(formattedMessage, * params))
        } catch (e: Exception) {
            Log.v(currentTag, formattedMessage)
        }
    }

    override fun w(tag: String, tid: Long, serviceId: String?, formattedMessage: String, vararg params: Any?) {

        val currentTag = serviceId?.let { "$tag [$it]" } ?: tag
        try {
            Log.w(currentTag, String.format(formattedMessage, * params))
        } catch (e: Exception) {
            Log.w(currentTag, formattedMessage)
        }
    }

    override fun warnException(tag: String, tid: Long, serviceId: String?, message: String, throwable: Throwable) {

        val currentTag = serviceId?.let { "$tag [$it]" } ?: tag
        Log.w(currentTag, message, throwable)
    }
}
