package com.m800.sdk.core.internal.staff

enum class LiveConnectPresence(val value: String?) {
    /**
     * Staff is offline.
     */
    OFFLINE("OFFLINE"),
    /**
     * Staff is online.
     */
    ONLINE("ONLINE"),
    /**
     * Staff is active.
     */
    ACTIVE("ACTIVE"),
    /**
     * Staff is inactive.
     */
    INACTIVE("INACTIVE"),

    UNKNOWN(null);

    companion object {
        /**
         * A null or unrecognised value maps to UNKNOWN, whose own value is null.
         */
        fun fromValue(value: String?): LiveConnectPresence {
            return values().find { it.value == value } ?: UNKNOWN
        }
    }
}
