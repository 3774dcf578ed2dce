/*
 * Message content kinds whose string values equal their constant names.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

enum class LiveConnectIMContentType(val value: String) {
    INVALID("INVALID"),
    TEXT("TEXT"),
    R_ACK("R_ACK"),
    D_ACK("D_ACK"),
    UPDATE("UPDATE"),
    DELETE("DELETE"),
    LOGOUT("LOGOUT"),
    CONTROL("CONTROL"),
    RESPONSE("RESPONSE"),
    FLEX("FLEX"),
    REPLY("REPLY"),
    FILE("FILE"),
    IMAGE("IMAGE"),
    VIDEO("VIDEO"),
    AUDIO("AUDIO");

    companion object {
        /**
         * Matching is exact and case-sensitive, so "TEXT" gives TEXT but "text" gives null.
         * Unknown strings yield null, not INVALID, which comes back only for the literal
         * "INVALID".
         */
        fun fromValue(value: String): LiveConnectIMContentType? {
            return values().find { it.value == value }
        }
    }
}
