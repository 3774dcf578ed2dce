/*
 * Bundles the details of one room event passed to LiveConnectRoomsListener callbacks; every field
 * may be null, and updatedTime defaults to null when omitted.
 */
package com.m800.sdk.core.room

import com.m800.sdk.core.internal.room.LiveConnectRoomRoleUser
import com.m800.sdk.core.internal.room.M800RoomType

data class LiveConnectRoomEventAction(
    val addBy: String?,
    val inviteBy: String?,
    val removeBy: String?,
    val updateBy: String?,
    val deleteReason: LiveConnectRoomDeleteReason?,
    val userList: List<LiveConnectRoomRoleUser>?,
    val subject: String?,
    val roomType: M800RoomType?,
    val updatedTime: Long? = null
) {

}
