/*
 * Customer level enum, with each constant tied to the exact string in its value.
 */
package com.m800.liveconnect.mobile.sdk.core.contact

enum class LiveConnectContactCustomerLevel(val value: String) {
    PRIMARY("Primary"),
    SECONDARY("Secondary"),
    TERTIARY("Tertiary");

    companion object {
        /**
         * Linear case-sensitive scan, so "Primary" gives PRIMARY, while "primary" or null gives
         * null.
         */
        fun fromValue(value: String?): LiveConnectContactCustomerLevel? {
            for (level in values()) {
                if (level.value == value) {
                    return level
                }
            }
            return null
        }
    }
}
