package com.m800.liveconnect.mobile.sdk.core.room

/**
 * The object contains the participant and their role.
 *
 * @property [eId] The eId of the contact.
 * @property [roomRole] The role of the participant in the room.
 */
data class LiveConnectRoomRoleUser(val eId: String?, val roomRole: LiveConnectParticipantRole?)
