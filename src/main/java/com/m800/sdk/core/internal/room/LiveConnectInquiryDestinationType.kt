package com.m800.sdk.core.internal.room

/**
 * Destination filter of the inquiry list: who or what the inquiry was routed to.
 */
enum class LiveConnectInquiryDestinationType(val value: String) {
    ALL("all"),
    STAFF("staff"),
    NUMBER("number"),
    TRUNK("trunk"),
    BOT("bot");
}
