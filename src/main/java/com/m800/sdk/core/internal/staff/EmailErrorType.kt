/*
 * Numeric error codes for email channel problems, with a reverse lookup from code to type.
 */
package com.m800.sdk.core.internal.staff

enum class EmailErrorType constructor(val value: Int) {
    ERROR_CODE_CHANNEL_DELETED_ERROR(3110175),
    ERROR_CODE_CHANNEL_SUSPEND_ERROR(3110176),
    ERROR_CODE_CHANNEL_NOT_IN_ALLOW_LIST_ERROR(3111700),
    ERROR_CODE_NO_EMAIL_CHANNEL_ERROR(3111701),
    ERROR_CODE_NO_AVAILABLE_ENGAGEMENT_CHANNEL_ERROR(3111702);

    companion object {
        @JvmStatic
        fun fromValue(value: Int?): EmailErrorType? {
            // Linear search over all values; an unknown code or null yields null, and 3111701
            // gives ERROR_CODE_NO_EMAIL_CHANNEL_ERROR.
            return EmailErrorType.values().find { it.value == value }
        }
    }
}
