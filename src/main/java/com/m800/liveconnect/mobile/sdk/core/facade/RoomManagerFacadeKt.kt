/*
 * Integer room-type constants, direct 0 and group 1. JvmName fixes the Java class name to
 * RoomManagerFacadeKt.
 */
@file:JvmName("RoomManagerFacadeKt")

package com.m800.liveconnect.mobile.sdk.core.facade

const val FACADE_ROOM_TYPE_DIRECT = 0
const val FACADE_ROOM_TYPE_GROUP = 1
