/*
 * Adapts facade room events for a LiveConnectRoomsListener, calling it through its reference and
 * dropping events once that reference is null. Invited, joined, notify-invited, info-updated,
 * deleted, role-change and leave events all share one conversion, getRoomEventAction, which turns
 * the facade event into a LiveConnectRoomEventAction. Typing events pass through unchanged, and
 * cursor updates are wrapped in LiveConnectRoomCursorImpl. LiveConnectRoomManagerImpl registers
 * each wrapper with the room facade and uses weakListener both to find it for unregistering and to
 * call it directly for last-message updates.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.room

import com.m800.sdk.core.facade.RoomEventFacade
import com.m800.sdk.core.facade.RoomsListenerFacade
import com.m800.sdk.core.room.LiveConnectParticipantRole
import com.m800.sdk.core.room.LiveConnectRoomCursorImpl
import com.m800.sdk.core.room.LiveConnectRoomDeleteReason
import com.m800.sdk.core.room.LiveConnectRoomEventAction
import com.m800.sdk.core.room.LiveConnectRoomRoleUser
import com.m800.sdk.core.room.LiveConnectRoomType
import com.m800.sdk.core.room.LiveConnectRoomsListener
import com.m800.sdk.core.room.M800RoomCursor

import java.lang.ref.WeakReference

internal class WrapRoomsListenerFacade(val serviceId: String, val listener: LiveConnectRoomsListener) : RoomsListenerFacade {

    val weakListener = WeakReference(listener)
    /**
     * Holds the same value as serviceId.
     */
    val mServiceId = serviceId

    override fun onInvited(roomId: String, eventFacade: RoomEventFacade) {
        weakListener.get()?.apply {
            onInvited(roomId, eventFacade.getRoomEventAction())
        }
    }

    override fun onRoomTyping(roomId: String, eid: String) {
        weakListener.get()?.apply {
            onRoomTyping(roomId, eid)
        }
    }

    override fun onJoined(roomId: String, eventFacade: RoomEventFacade) {
        weakListener.get()?.apply {
            onJoined(roomId, eventFacade.getRoomEventAction())
        }
    }

    override fun onNotifyInvited(roomId: String, eventFacade: RoomEventFacade) {
        weakListener.get()?.apply {
            onNotifyInvited(roomId, eventFacade.getRoomEventAction())
        }
    }

    override fun onRoomCursorUpdated(cursor: M800RoomCursor) {
        weakListener.get()?.apply {
            // The core cursor is wrapped so the listener only sees the public cursor type.
            onRoomCursorUpdated(LiveConnectRoomCursorImpl(cursor))
        }
    }

    override fun onRoomInfoUpdated(roomId: String, eventFacade: RoomEventFacade) {
        weakListener.get()?.apply {
            onRoomInfoUpdated(roomId, eventFacade.getRoomEventAction())
        }
    }

    override fun onRoomDeleted(roomId: String, eventFacade: RoomEventFacade) {
        weakListener.get()?.apply {
            onRoomDeleted(roomId, eventFacade.getRoomEventAction())
        }
    }

    override fun onRoomRoleChange(roomId: String, eventFacade: RoomEventFacade) {
        weakListener.get()?.apply {
            onRoomRoleChange(roomId, eventFacade.getRoomEventAction())
        }
    }

    override fun onLeave(roomId: String, eventFacade: RoomEventFacade) {
        weakListener.get()?.apply {
            onLeave(roomId, eventFacade.getRoomEventAction())
        }
    }

    /**
     * Copies addBy, inviteBy, removeBy, updateBy and subject through as given, and maps reason,
     * room type and each user's role through their enum converters; a null user list stays null.
     * Each event kind gets the same fields, so the listener must ignore the ones that don't apply.
     */
    private fun RoomEventFacade.getRoomEventAction() = run {
        LiveConnectRoomEventAction(this.addBy,
                this.inviteBy,
                this.removeBy,
                this.updateBy,
                LiveConnectRoomDeleteReason.fromValue(this.reason),
                this.roomUserList?.map {
                    LiveConnectRoomRoleUser(it.eId, LiveConnectParticipantRole.fromValue(it.roomRole))
                },
                this.subject,
                LiveConnectRoomType.getByValue(this.roomType))
    }
}
