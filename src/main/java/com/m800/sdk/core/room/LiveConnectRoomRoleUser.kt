/*
 * Pairs a user's eId with their room role; both may be null.
 */
package com.m800.sdk.core.room

data class LiveConnectRoomRoleUser(
    val eId: String?,
    val roomRole: LiveConnectParticipantRole?
)
