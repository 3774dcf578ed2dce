package com.m800.liveconnect.mobile.sdk.core.facade

/**
 * Every callback but onRoomTyping and onRoomCursorUpdated carries a RoomEventFacade.
 */
interface RoomsListenerFacade {
    fun onRoomInfoUpdated(roomId: String, eventFacade: RoomEventFacade)
    fun onInvited(roomId: String, eventFacade: RoomEventFacade)   // self invited by others
    fun onNotifyInvited(roomId: String, eventFacade: RoomEventFacade) // notify room member some one invited
    /**
     * Gives only the typing user's eid, with no event details.
     */
    fun onRoomTyping(roomId: String, eid: String)
    fun onLeave(roomId: String, eventFacade: RoomEventFacade) // self leave the room
    fun onJoined(roomId: String, eventFacade: RoomEventFacade)
    fun onRoomDeleted(roomId: String, eventFacade: RoomEventFacade) // room deleted and notify to all room members
    fun onRoomRoleChange(roomId: String, eventFacade: RoomEventFacade)
    fun onRoomCursorUpdated(cursor: RoomCursorFacade)
}
