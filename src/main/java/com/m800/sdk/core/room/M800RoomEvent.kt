package com.m800.sdk.core.room

/**
 * This class holds a room event.
 *
 * @property addBy The user who put a new user inside the room
 * @property inviteBy The user who send invitation to a designated user
 * @property removeBy The user who kicked a user out of the room or who deleted the message
 * @property updateBy The user who update the room or message
 * @property reason The reason that the current user is kicked from the room
 * @property userList A list of users that joins/leaves the room
 * @property subject The updated subject of the room
 * @property roomType The room type information
 */
data class M800RoomEvent(
        val addBy: String?,
        val inviteBy: String?,
        val removeBy: String?,
        val updateBy: String?,
        val reason: String?,
        val userList: List<M800RoomUser>?,
        val subject: String?,
        val roomType: Int?)
