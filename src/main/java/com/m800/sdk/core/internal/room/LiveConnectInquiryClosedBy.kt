package com.m800.sdk.core.internal.room

/**
 * Who closed an inquiry, as a filter of the inquiry list.
 */
enum class LiveConnectInquiryClosedBy(val value: String) {
    ALL("all"),
    STAFF("staff"),
    VISITOR("visitor"),
    SYSTEM("system");
}
