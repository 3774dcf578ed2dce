/*
 * Action that tells a rooms listener which entity is typing in which room.
 */
package com.m800.sdk.core.internal.room

private class RoomTypingAction(
    private val roomId: String,
    private val eId: String
 ) : (M800RoomsListener) -> Unit
{
    override fun invoke(listener: M800RoomsListener) {
        listener.onRoomTyping(roomId, eId)
    }
}
