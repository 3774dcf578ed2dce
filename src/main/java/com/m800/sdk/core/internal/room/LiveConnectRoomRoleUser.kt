package com.m800.sdk.core.internal.room

/**
 * Both fields are nullable, so a user may arrive without an eId or without a role; callers must
 * check each before use.
 */
data class LiveConnectRoomRoleUser(val eId: String?, val roomRole: LiveConnectParticipantRole?)
