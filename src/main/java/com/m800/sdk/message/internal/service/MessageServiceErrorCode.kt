package com.m800.sdk.message.internal.service

/**
 * Enumeration class that maps human readable error code names to the error code.
 */
internal enum class MessageServiceErrorCode(val code: Int) {
    /**
     * Token is already logged in
     */
    ERROR_CODE_TOKEN_ALREADY_LOGIN(7_040_102),

    /**
     * Chat feature is disabled
     */
    ERROR_CODE_CHAT_FEATURE_DISABLED(7_040_301),

    /**
     * Too many replies
     */
    ERROR_CODE_TOO_MANY_REPLY(7_020_107),

    /**
     * Insufficient SMS balance
     */
    ERROR_CODE_SMS_NO_BALANCE(7_210_408),

    /**
     * No SMS credit
     */
    ERROR_CODE_SMS_NO_CREDIT(7_210_409),

    /**
     * SMS content is invalid
     */
    ERROR_CODE_SMS_CONTENT_INVALID(7_210_701),

    /**
     * SMS number is removed
     */
    ERROR_CODE_SMS_NUMBER_REMOVED(7_210_101),
}
