package com.m800.sdk.core.facade

import com.m800.sdk.core.room.M800RoomCursor

/**
 * Every room callback passes the room id separately from the event data.
 */
interface RoomsListenerFacade {

    /**
     * Fired when add group room self will get this event
     *
     * @param eventFacade  room event
     */
    fun onInvited(roomId: String, eventFacade: RoomEventFacade)

    /**
     * Fired when invited room successfully
     *
     * @param eventFacade  room event
     */
    fun onJoined(roomId: String, eventFacade: RoomEventFacade)

    /**
     * Fired when remove group room will get this event
     *
     * @param eventFacade  room event
     */
    fun onLeave(roomId: String, eventFacade: RoomEventFacade)

    /**
     * Fired when add group successfully.
     *
     * @param eventFacade  room event
     */
    fun onNotifyInvited(roomId: String, eventFacade: RoomEventFacade)

    /**
     * Fired when root chat room delete
     *
     * @param eventFacade room event
     */
    fun onRoomDeleted(roomId: String, eventFacade: RoomEventFacade)

    /**
     * Fired when root chat room update
     *
     * @param eventFacade  room event
     */
    fun onRoomInfoUpdated(roomId: String, eventFacade: RoomEventFacade)

    /**
     * Fired when a room role changes
     *
     * @param eventFacade  room event
     */
    fun onRoomRoleChange(roomId: String, eventFacade: RoomEventFacade)

    /**
     * Fired when root chat room typing
     */
    fun onRoomTyping(roomId: String, eid: String)

    /**
     * Fired when m800Room cursor is updated
     */
    fun onRoomCursorUpdated(cursor: M800RoomCursor)

}
