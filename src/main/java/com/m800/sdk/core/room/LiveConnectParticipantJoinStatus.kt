package com.m800.sdk.core.room

/**
 * Raw string values match what the facade reports for a participant's join status.
 */
enum class LiveConnectParticipantJoinStatus(val value: String) {
    JOINED("joined"), // The user has join the room
    INVITED("invited"), // The user is invited to the room but has not join the room yet.
    LEAVE("leave"), // The user has leave the room
    BLOCK("block"), // The user is blocked

    /**
     * Fallback for null or unrecognised status strings, so parsing never throws.
     */
    UNKNOWN("");

    companion object {
        fun fromValue(value: String?) = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
