/*
 * Holds top-level room-type codes, which Java sees as static final fields of the class
 * RoomManagerFacadeKt.
 */
@file:JvmName("RoomManagerFacadeKt")

package com.m800.sdk.core.facade.impl

const val FACADE_ROOM_TYPE_DIRECT: Int = 0
const val FACADE_ROOM_TYPE_GROUP: Int = 1
