/*
 * Pairs a user eId with a room role that defaults to an empty string when left out. As a data
 * class, it compares by both fields.
 */
package com.m800.sdk.core.room

data class M800RoomUser(val eId: String,
                        val roomRole: String? = "")
