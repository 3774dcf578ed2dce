/*
 * Maps wire strings to announcement types; ALL is sent as "*".
 */
package com.m800.sdk.core.internal.announcement

/**
 * Live Connect announcement type
 *
 */
enum class LiveConnectAnnouncementType(val value: String) {
    UNKNOWN("UNKNOWN"),
    ALL("*"),
    GENERAL("GENERAL"),
    CONSENT("CONSENT"),
    ;

    companion object {
        /**
         * Exact, case-sensitive match, so "consent" or null yields UNKNOWN.
         */
        fun fromString(value: String?): LiveConnectAnnouncementType {
            values().forEach { type ->
                if (type.value == value) {
                    return type
                }
            }
            return UNKNOWN
        }
    }
}
