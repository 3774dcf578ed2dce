package com.m800.sdk.core.internal.room

/**
 * Why an inquiry was missed, when the server names a reason.
 */
enum class InquiryMissedExceptionType(val value: String) {
    NETWORK_NOT_AVAILABLE("NETWORK_NOT_AVAILABLE");

    companion object {
        fun fromValue(value: String): InquiryMissedExceptionType? {
            return values().find { it.value.equals(value, ignoreCase = true) }
        }
    }
}
