package com.m800.sdk.core.room

/**
 * Notify reason when room are deleted.
 */
enum class LiveConnectRoomDeleteReason(private val value: String) {

    /**
     * Current user is leave conversation by self.
     */
    SELF("self"),

    /**
     * Current user is kicked of conversation in other clients.
     */
    KICK("kick"),

    /**
     * Room delete by server.
     */
    TERMINATE("terminate"),

    /**
     * Fallback for null or unrecognised reasons; its empty value also matches an empty string from
     * the server.
     */
    UNKNOWN("");

    companion object {

        /**
         * Never returns null: any value matching no constant, including null, maps to UNKNOWN.
         */
        fun fromValue(value: String?): LiveConnectRoomDeleteReason =
            values().find { it.value == value } ?: UNKNOWN
    }
}
