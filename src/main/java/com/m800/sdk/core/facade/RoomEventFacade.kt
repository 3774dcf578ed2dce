/*
 * Read-only wrapper over an M800RoomEvent. Each property reads from the wrapped event on every
 * access, so no values are cached here.
 */
package com.m800.sdk.core.facade

import com.m800.sdk.core.room.M800RoomEvent

class RoomEventFacade(
        private val m800RoomEvent: M800RoomEvent,
) {

    val addBy: String?
        get() = m800RoomEvent.addBy

    val inviteBy: String?
        get() = m800RoomEvent.inviteBy

    val reason: String?
        get() = m800RoomEvent.reason

    val removeBy: String?
        get() = m800RoomEvent.removeBy

    val roomType: Int?
        get() = m800RoomEvent.roomType

    /**
     * Builds a new list of RoomUserFacade wrappers on every read, and is null when the event has
     * no user list.
     */
    val roomUserList: List<RoomUserFacade>?
        get() = m800RoomEvent.userList?.map { RoomUserFacade(it) }

    val subject: String?
        get() = m800RoomEvent.subject

    val updateBy: String?
        get() = m800RoomEvent.updateBy
}
