package com.m800.sdk.core.internal.room

/**
 * Sort order of the inquiry list; DEFAULT leaves the order to the server.
 */
enum class LiveConnectInquirySortBy(val value: String) {
    DEFAULT(""),
    CREATE_TIME_LATEST("create_time_latest"),
    CREATE_TIME_FAREST("create_time_farest"),
    UPDATE_TIME_FAREST("update_time_farest"),
    DURATION_LONGEST("duration_longest"),
    DURATION_SHORTEST("duration_shortest"),
    IDLE_TIME_LONGEST("idle_time_longest"),
    IDLE_TIME_SHORTEST("idle_time_shortest");
}
