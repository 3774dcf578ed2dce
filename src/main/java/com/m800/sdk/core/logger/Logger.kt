package com.m800.sdk.core.logger

/**
 * The sdk logger
 */
interface Logger {
    /**
     * Log for custom reason
     * @param tag Log tag
     * @param tid Transaction ID
     * @param serviceId Service ID
     * @param extraData Extra data to add to log in custom format
     * @param formattedMessage event description (String format style)
     * @param params param objects (for placeholders used in strings defined by formattedMessage)
     */
    fun c(tag: String, tid: Long = -1, serviceId: String? = null, extraData: Map<String, String>? = null, formattedMessage: String, vararg params: Any?)

    /**
     * Log for debugging purpose
     * @param tag Log tag
     * @param tid Transaction ID
     * @param serviceId Service ID
     * @param formattedMessage event description (String format style)
     * @param params param objects (for placeholders used in strings defined by formattedMessage)
     */
    fun d(tag: String, tid: Long = -1, serviceId: String? = null, formattedMessage: String, vararg params: Any?)

    /**
     * Log for errors
     * @param tag Log tag
     * @param tid Transaction ID
     * @param serviceId Service ID
     * @param formattedMessage event description (String format style)
     * @param params param objects (for placeholders used in strings defined by formattedMessage)
     */
    fun e(tag: String, tid: Long = -1, serviceId: String? = null, formattedMessage: String, vararg params: Any?)


    /**
     * @param tag Log tag
     * @param tid Transaction ID
     * @param serviceId Service ID
     * @param message Exception message
     * @param throwable Exception
     * @param extraData Extra data to add to log
     */
    fun errorException(tag: String, tid: Long = -1, serviceId: String? = null, message: String, throwable: Throwable, extraData: Map<String, String>? = null)

    /**
     * Log for important activities in the SDK
     * @param tag Log tag
     * @param tid Transaction ID
     * @param serviceId Service ID
     * @param formattedMessage event description (String format style)
     * @param params param objects (for placeholders used in strings defined by formattedMessage)
     */
    fun i(tag: String, tid: Long = -1, serviceId: String? = null, formattedMessage: String, vararg params: Any?)

    /**
     * Indicate whether needs to log or not
     * @param level log level
     */
    fun isNeedToLog(level: Int): Boolean

    /**
     * Log for details
     * @param tag Log tag
     * @param tid Transaction ID
     * @param serviceId Service ID
     * @param formattedMessage event description (String format style)
     * @param params param objects (for placeholders used in strings defined by formattedMessage)
     */
    fun v(tag: String, tid: Long = -1, serviceId: String? = null, formattedMessage: String, vararg params: Any?)

    /**
     * Log for not critical issue such as unknown event
     * @param tag Log tag
     * @param tid Transaction ID
     * @param serviceId Service ID
     * @param formattedMessage event description (String format style)
     * @param params param objects (for placeholders used in strings defined by formattedMessage)
     */
    fun w(tag: String, tid: Long = -1, serviceId: String? = null, formattedMessage: String, vararg params: Any?)

    /**
     * Log for not critical issue such as unknown event
     * @param tag Log tag
     * @param tid Transaction ID
     * @param serviceId Service ID
     * @param message Exception message
     * @param throwable Exception
     */
    fun warnException(tag: String, tid: Long = -1, serviceId: String? = null, message: String, throwable: Throwable)
}
