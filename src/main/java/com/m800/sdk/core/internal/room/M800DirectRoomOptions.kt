/*
 * Room options variant holding a single eid, compared by value.
 */
package com.m800.sdk.core.internal.room

data class M800DirectRoomOptions(
    val eid: String
) : M800RoomOptions()
