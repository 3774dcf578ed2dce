/*
 * Maps journey inquiry type strings to constants; fromValue returns UNKNOWN for null or unmatched
 * input.
 */
package com.m800.sdk.core.visitor

enum class LiveConnectVisitorJourneyInquiryType(val value: String) {
    TAG("tag"),
    DIRECT_STAFF("directStaff"),
    CHANNEL("channel"),
    ACCESS_NUMBER("accessNumber"),
    UNKNOWN("");

    companion object {
        fun fromValue(value: String?): LiveConnectVisitorJourneyInquiryType {
            return values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
