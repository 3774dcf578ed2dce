package com.m800.sdk.core.internal.push

/**
 * Told when a clicked push notification asks to open a room.
 */
interface CinnoxInternalPushListener {
    fun onSwitchToRoom(roomId: String)
}
