/*
 * Listener callback that hands a room update's type, payload and room id, plus the rooms listener,
 * to the room manager.
 */
package com.m800.sdk.core.room

internal class RoomUpdateNotifier(private val notiListener: NotiListener, private val type: String, private val map: Map<*, *>,  private val roomId: String) : (M800RoomsListener) -> Unit {
    override fun invoke(listener: M800RoomsListener) {
        notiListener.roomManager.handleRoomUpdateNotification(type , map, roomId, listener)
    }
}
