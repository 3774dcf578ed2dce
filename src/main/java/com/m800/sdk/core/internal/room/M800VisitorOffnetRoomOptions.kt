/*
 * Options variant holding the agent eid and visitor number, as built by initVisitorOffnet.
 */
package com.m800.sdk.core.internal.room

data class M800VisitorOffnetRoomOptions(
    val eid: String,
    val number: String
) : M800RoomOptions()
