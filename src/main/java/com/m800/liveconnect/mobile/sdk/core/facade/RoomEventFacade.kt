/*
 * Read-only wrapper around an M800RoomEvent. Each getter passes one field straight through, and
 * the user list is wrapped element by element into RoomUserFacade.
 */
package com.m800.liveconnect.mobile.sdk.core.facade

import com.m800.sdk.core.room.M800RoomEvent

class RoomEventFacade(private val m800RoomEvent: M800RoomEvent) {
    fun getInviteBy(): String? = m800RoomEvent.inviteBy

    fun getRemoveBy(): String? = m800RoomEvent.removeBy

    fun getAddBy(): String? = m800RoomEvent.addBy

    fun getUpdateBy(): String? = m800RoomEvent.updateBy

    fun getReason(): String? = m800RoomEvent.reason

    fun getRoomType(): Int? = m800RoomEvent.roomType

    fun getSubject(): String? = m800RoomEvent.subject

    /**
     * Returns null when the event's userList is null, because of the safe call. Otherwise it
     * builds a new list of the same size, with each M800RoomUser wrapped. An empty list stays
     * empty.
     */
    fun getRoomUserList(): List<RoomUserFacade>? {
        return m800RoomEvent.userList?.map {
            RoomUserFacade(it)
        }
    }
}
