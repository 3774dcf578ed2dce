/*
 * Lists eighteen page kinds; several pair a base kind with a CUSTOM_ variant, such as DURATION and
 * CUSTOM_DURATION.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview

internal enum class PageType {
    MAIN,
    ORIGIN,
    CHANNEL_TYPE,
    CHANNEL_NAME,
    DURATION,
    CUSTOM_DURATION,
    CREATED_TIME,
    CUSTOM_CREATED_TIME,
    DESTINATION_TYPE,
    DESTINATION,
    HANDLE_PARTY,
    MATCH,
    LABEL,
    IDLE_TIME,
    CUSTOM_IDLE_TIME,
    CLOSED_BY,
    CLOSED_TIME,
    CUSTOM_CLOSED_TIME,
}
