/*
 * Adapts a LiveConnectRoomsListener to the RoomsListenerFacade for one service id. Room events
 * arrive with a RoomEventFacade, which getRoomEventAction converts into a
 * LiveConnectRoomEventAction before the matching listener method is called. Typing events pass
 * through as is, and cursor updates are wrapped in LiveConnectRoomCursorImpl. Each callback looks
 * up weakListener at call time and drops the event when it yields null.
 */
package com.m800.liveconnect.mobile.sdk.core.room

import com.m800.liveconnect.mobile.sdk.core.facade.RoomCursorFacade
import com.m800.liveconnect.mobile.sdk.core.facade.RoomEventFacade
import com.m800.liveconnect.mobile.sdk.core.facade.RoomsListenerFacade

import java.lang.ref.WeakReference

private class WrapRoomsListenerFacade(
    val serviceId: String,
    val listener: LiveConnectRoomsListener
) : RoomsListenerFacade {

    override fun onInvited(roomId: String, eventFacade: RoomEventFacade) {
        weakListener.get()?.onInvited(roomId, getRoomEventAction(eventFacade))
    }

    override fun onJoined(roomId: String, eventFacade: RoomEventFacade) {
        weakListener.get()?.onJoined(roomId, getRoomEventAction(eventFacade))
    }

    override fun onLeave(roomId: String, eventFacade: RoomEventFacade) {
        weakListener.get()?.onLeave(roomId, getRoomEventAction(eventFacade))
    }

    override fun onNotifyInvited(roomId: String, eventFacade: RoomEventFacade) {
        weakListener.get()?.onNotifyInvited(roomId, getRoomEventAction(eventFacade))
    }

    override fun onRoomTyping(roomId: String, eid: String) {
        weakListener.get()?.onRoomTyping(roomId, eid)
    }

    override fun onRoomCursorUpdated(cursor: RoomCursorFacade) {
        weakListener.get()?.onRoomCursorUpdated(LiveConnectRoomCursorImpl(cursor))
    }

    override fun onRoomDeleted(roomId: String, eventFacade: RoomEventFacade) {
        weakListener.get()?.onRoomDeleted(roomId, getRoomEventAction(eventFacade))
    }

    override fun onRoomInfoUpdated(roomId: String, eventFacade: RoomEventFacade) {
        weakListener.get()?.onRoomInfoUpdated(roomId, getRoomEventAction(eventFacade))
    }

    override fun onRoomRoleChange(roomId: String, eventFacade: RoomEventFacade) {
        weakListener.get()?.onRoomRoleChange(roomId, getRoomEventAction(eventFacade))
    }


    /**
     * Copies the actor fields and subject unchanged and maps the numeric codes. roomType goes
     * through getByValue, which returns the first matching entry or null, so 1002 becomes
     * OMNI_INQUIRY while 3 or a null code becomes null. A null roomUserList stays null, and each
     * entry keeps its eId with its role mapped by LiveConnectParticipantRole.fromValue.
     */
    private fun getRoomEventAction(eventFacade: RoomEventFacade) = LiveConnectRoomEventAction(
        addBy = eventFacade.addBy,
        inviteBy = eventFacade.inviteBy,
        removeBy = eventFacade.removeBy,
        updateBy = eventFacade.updateBy,
        reason = LiveConnectRoomDeleteReason.fromValue(eventFacade.reason),
        roomUserList = eventFacade.roomUserList?.map {
            LiveConnectRoomRoleUser(
                it.eId, LiveConnectParticipantRole.fromValue(it.roomRole)
            )
        },
        subject = eventFacade.subject,
        roomType = LiveConnectRoomType.getByValue(eventFacade.roomType)
    )

    val mServiceId: String = serviceId
    /**
     * Initialised in the constructor, so it is set before the facade can deliver any callback.
     */
    val weakListener: WeakReference<LiveConnectRoomsListener> = WeakReference(listener)

}
