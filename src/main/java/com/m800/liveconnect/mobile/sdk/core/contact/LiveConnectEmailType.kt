package com.m800.liveconnect.mobile.sdk.core.contact

/**
 * Email kinds, keyed by the lowercase string the server uses.
 */
enum class LiveConnectEmailType(val value: String) {
    /**
     * Main email of a user.
     */
    MAIN("main"),

    /**
     * Other email of a user.
     */
    OTHER("other");

    companion object {
        /**
         * Exact, case-sensitive match on value; null or unknown input returns null.
         */
        fun fromValue(value: String?): LiveConnectEmailType? {
            for (t in values()) {
                if (t.value == value) {
                    return t
                }
            }
            return null
        }
    }
}
