/*
 * Room options variant holding a single number string, compared by value.
 */
package com.m800.sdk.core.internal.room

data class M800OffnetRoomOptions(
    val number: String
) : M800RoomOptions()
