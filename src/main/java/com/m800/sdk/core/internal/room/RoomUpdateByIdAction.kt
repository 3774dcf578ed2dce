/*
 * Holds a room update's type, payload and room id; applying it to a listener hands the work to the
 * room manager.
 */
package com.m800.sdk.core.internal.room

private class RoomUpdateByIdAction(
    private val impl: M800RoomManagerImpl,
    private val type: String,
    private val map: Map<String, Any>,
    private val roomId: String
) : (M800RoomsListener) -> Unit
{
    override fun invoke(listener: M800RoomsListener) {
        impl.handleRoomUpdateNotification(type, map, roomId, listener)
    }
}
