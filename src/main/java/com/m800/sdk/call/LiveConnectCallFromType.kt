package com.m800.sdk.call

/**
 * Caller's service type for current session
 *
 */
enum class LiveConnectCallFromType(val value: String) {
    /**
     * Default value
     */
    UNKNOWN(""),
    /**
     * Call from PSTN
     */
    OFFNET("offnet"),
    /**
     * Call from onnet user
     */
    ONNET("onnet");

    /**
     * Maps a wire string onto a caller type by its value, not its enum name.
     */
    companion object {
        fun fromString(value: String?): LiveConnectCallFromType {
            LiveConnectCallFromType.values().forEach {
                if (it.value == value) {
                    return it
                }
            }

            // Null, an unmatched string or a case mismatch falls back to UNKNOWN, so callers never
            // get null here. An empty string also lands on UNKNOWN, since that is its own value.
            return UNKNOWN
        }
    }
}
