/*
 * Wrapper exposing a room user's eid and room role, read on access.
 */
package com.m800.sdk.core.facade

import com.m800.sdk.core.room.M800RoomUser

class RoomUserFacade(
        private val m800User: M800RoomUser,
) {

    val eId: String
        get() = m800User.eId

    val roomRole: String
        get() = m800User.roomRole

}
