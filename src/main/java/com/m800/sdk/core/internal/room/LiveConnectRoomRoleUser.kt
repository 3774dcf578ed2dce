/*
 * Pairs an eId with a room participant role; either value may be null.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.room.LiveConnectParticipantRole

data class LiveConnectRoomRoleUser(val eId: String?, val roomRole: LiveConnectParticipantRole?)
