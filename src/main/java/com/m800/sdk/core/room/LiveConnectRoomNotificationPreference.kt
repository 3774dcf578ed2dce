package com.m800.sdk.core.room

/**
 * Room notification settings.
 */
enum class LiveConnectRoomNotificationPreference(val value: Int) {

    /**
     * All massages.
     */
    ALL(0),

    /**
     * Mention current user only.
     */
    MENTION(5),

    /**
     * None.
     */
    MUTE(10);

    companion object {

        /**
         * Returns null for null or unmatched values, so callers must pick their own default.
         */
        fun getByValue(value: Int?): LiveConnectRoomNotificationPreference? {
            return LiveConnectRoomNotificationPreference.values().find { it.value == value }
        }
    }
}
