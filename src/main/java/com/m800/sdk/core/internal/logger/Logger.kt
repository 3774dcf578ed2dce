/*
 * Declares the sink that AndroidLogger implements: one method per level, c for custom entries, two
 * exception methods and a numeric level check. tid defaults to -1 and serviceName to null. Because
 * both come before formattedMessage, a caller that skips them must name formattedMessage and every
 * later argument.
 */
package com.m800.sdk.core.internal.logger

interface Logger {
    fun v(tag: String, tid: Int = -1, serviceName: String? = null, formattedMessage: String, vararg params: Any?)
    fun i(tag: String, tid: Int = -1, serviceName: String? = null, formattedMessage: String, vararg params: Any?)
    fun d(tag: String, tid: Int = -1, serviceName: String? = null, formattedMessage: String, vararg params: Any?)
    fun w(tag: String, tid: Int = -1, serviceName: String? = null, formattedMessage: String, vararg params: Any?)
    fun e(tag: String, tid: Int = -1, serviceName: String? = null, formattedMessage: String, vararg params: Any?)
    fun c(tag: String, tid: Int = -1, serviceName: String? = null, extraData: Map<String, String>? = null, formattedMessage: String, vararg params: Any?)
    fun warnException(tag: String, tid: Int = -1, serviceName: String? = null, message: String, throwable: Throwable)
    fun errorException(tag: String, tid: Int = -1, serviceName: String? = null, message: String, throwable: Throwable, extraData: Map<String, String>? = null)
    fun isNeedToLog(level: Int): Boolean
}
