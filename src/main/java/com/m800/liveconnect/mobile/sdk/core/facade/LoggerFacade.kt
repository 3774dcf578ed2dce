/*
 * Logging contract with one method per level, each taking a tag, a format string and vararg
 * arguments. Two further methods log a message together with a Throwable.
 */
package com.m800.liveconnect.mobile.sdk.core.facade

interface LoggerFacade {
    fun v(tag: String, formatedMessage: String, vararg params: Any?)
    fun d(tag: String, formatedMessage: String, vararg params: Any?)
    fun i(tag: String, formatedMessage: String, vararg params: Any?)
    fun w(tag: String, formatedMessage: String, vararg params: Any?)
    fun e(tag: String, formatedMessage: String, vararg params: Any?)
    /**
     * extraData has a default but comes before formattedMessage, so a caller that leaves out
     * extraData must pass formattedMessage by name.
     */
    fun c(tag: String,  extraData: Map<String, String>? = null, formattedMessage: String,  vararg params: Any?)
    fun errorException(tag: String, message: String, throwable: Throwable)
    fun warnException(tag: String, message: String, throwable: Throwable)
}
