/*
 * Adapts the SDK rooms listener to the facade listener and keeps no state. The membership, role,
 * info and deletion events forward the room id and wrap the SDK event in RoomEventFacade. The
 * cursor update wraps the cursor in M800RoomCursorFacade, and the typing event passes its two
 * strings straight through.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.facade.RoomEventFacade
import com.m800.liveconnect.mobile.sdk.core.facade.RoomsListenerFacade
import com.m800.sdk.core.room.M800RoomCursor
import com.m800.sdk.core.room.M800RoomEvent
import com.m800.sdk.core.room.M800RoomsListener

internal class WrapM800RoomsListener(
    val listener: RoomsListenerFacade
) : M800RoomsListener {

  override fun onRoomRoleChange(roomId: String, roomEvent: M800RoomEvent) {
    listener.onRoomRoleChange(roomId, RoomEventFacade(roomEvent))
  }

  override fun onInvited(roomId: String, roomEvent: M800RoomEvent) {
    listener.onInvited(roomId, RoomEventFacade(roomEvent))
  }

  /**
   * This is the only callback without a room id argument, so the listener has to read any room
   * from the cursor facade.
   */
  override fun onRoomCursorUpdated(cursor: M800RoomCursor) {
    listener.onRoomCursorUpdated(M800RoomCursorFacade(cursor))
  }

  override fun onLeave(roomId: String, roomEvent: M800RoomEvent) {
    listener.onLeave(roomId, RoomEventFacade(roomEvent))
  }

  override fun onRoomTyping(roomId: String, eid: String) {
    // Typing carries no event object, so the room id and eid reach the listener as they are.
    listener.onRoomTyping(roomId, eid)
  }

  override fun onRoomInfoUpdated(roomId: String, roomEvent: M800RoomEvent) {
    listener.onRoomInfoUpdated(roomId, RoomEventFacade(roomEvent))
  }

  override fun onNotifyInvited(roomId: String, roomEvent: M800RoomEvent) {
    listener.onNotifyInvited(roomId, RoomEventFacade(roomEvent))
  }

  override fun onRoomDeleted(roomId: String, roomEvent: M800RoomEvent) {
    listener.onRoomDeleted(roomId, RoomEventFacade(roomEvent))
  }

  override fun onJoined(roomId: String, roomEvent: M800RoomEvent) {
    listener.onJoined(roomId, RoomEventFacade(roomEvent))
  }

}
