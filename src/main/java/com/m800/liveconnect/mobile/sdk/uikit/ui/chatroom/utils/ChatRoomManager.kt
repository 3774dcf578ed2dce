package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

/**
 * This is a singleton object that manages the current and monitor room ids.
 */
internal object ChatRoomManager {

    /**
     * The current room id.
     */
    var currentRoomId: String? = null

    /**
     * The monitor room id.
     */
    var monitorRoomId: String? = null

    /**
     * Checks if the current room id is the same as the given room id.
     *
     * @param roomId The room id to check.
     * @return true if the current room id is the same as the given room id, false otherwise.
     */
    fun isInCurrentRoom(roomId: String): Boolean {
        // A null currentRoomId never matches, because roomId is non-null. So when no room is set,
        // this is always false.
        return roomId == currentRoomId
    }

    /**
     * Checks if the monitor room id is the same as the given room id.
     *
     * @param roomId The room id to check.
     * @return true if the monitor room id is the same as the given room id, false otherwise.
     */
    fun isInMonitorRoom(roomId: String): Boolean {
        // It is false whenever monitorRoomId is null. The check is independent of currentRoomId,
        // so a room can match both.
        return roomId == monitorRoomId
    }
}
