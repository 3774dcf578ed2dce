/*
 * Maps join-status strings to constants, with null or unmatched strings resolving to UNKNOWN.
 */
package com.m800.liveconnect.mobile.sdk.core.room

enum class LiveConnectParticipantJoinStatus(val value: String) {
    JOINED("joined"),
    INVITED("invited"),
    LEAVE("leave"),
    BLOCK("block"),
    UNKNOWN("");

    companion object {
        fun fromValue(value: String?) = values().firstOrNull { it.value == value }
                ?: UNKNOWN
    }
}
