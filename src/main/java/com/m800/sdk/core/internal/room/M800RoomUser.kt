/*
 * A room member by eid. roomRole defaults to an empty string but also accepts null.
 */
package com.m800.sdk.core.internal.room

data class M800RoomUser(
    val eId: String,
    val roomRole: String? = ""
)
