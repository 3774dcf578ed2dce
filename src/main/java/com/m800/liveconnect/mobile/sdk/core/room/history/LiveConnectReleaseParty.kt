package com.m800.liveconnect.mobile.sdk.core.room.history

/**
 * Who ended a call. Each value holds the exact text the server form uses.
 */
enum class LiveConnectReleaseParty(val value: String) {

    NONE("None"),
    CALLER("Caller"),
    CALLEE("Callee"),
    OTHER("Other");

    companion object {

        /**
         * Null, empty and "None" give NONE. Matching is case-sensitive, so any other text gives
         * OTHER, including "caller".
         */
        fun fromValue(value: String?): LiveConnectReleaseParty {
            return if (value.isNullOrEmpty() || value == NONE.value) {
                NONE
            } else if (value == CALLER.value) {
                CALLER
            } else if (value == CALLEE.value) {
                CALLEE
            } else {
                OTHER
            }
        }
    }
}
