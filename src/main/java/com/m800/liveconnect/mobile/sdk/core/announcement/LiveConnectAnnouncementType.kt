package com.m800.liveconnect.mobile.sdk.core.announcement

/**
 * value is the string sent to and read from the server; ALL uses the wildcard "*".
 */
enum class LiveConnectAnnouncementType(val value: String) {
    /**
     * Unknown Announcement type
     */
    UNKNOWN("UNKNOWN"),

    /**
     * Display all types of Announcement
     */
    ALL("*"),

    /**
     * Display GENERAL announcement type
     */
    GENERAL("GENERAL"),

    /**
     * Display CONSENT announcement type
     */
    CONSENT("CONSENT");

    companion object {
        /**
         * Unmatched or null input maps to UNKNOWN instead of throwing, so new server types do not
         * break parsing.
         */
        fun fromString(value: String?): LiveConnectAnnouncementType {
            for (type in LiveConnectAnnouncementType.values()) {
                if (type.value == value)
                    return type
            }
            return UNKNOWN
        }
    }
}
