/*
 * Wraps an M800RoomUser and exposes its eId and room role as nullable strings.
 */
package com.m800.liveconnect.mobile.sdk.core.facade

import com.m800.sdk.core.room.M800RoomUser

class RoomUserFacade(private val m800User: M800RoomUser) {
    fun getEId(): String? = m800User.eId
    fun getRoomRole(): String? = m800User.roomRole
}
