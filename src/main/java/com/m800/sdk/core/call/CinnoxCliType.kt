package com.m800.sdk.core.call

/**
 * Represents the channel type for Cinnox Caller ID.
 */
enum class CinnoxCliType {
    /** Calls */
    CALL,

    /** SMS messages */
    SMS,

    /** Engagement */
    ENGAGEMENT,
}
