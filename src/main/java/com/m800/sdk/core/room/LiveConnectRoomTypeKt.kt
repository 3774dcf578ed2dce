/*
 * Module-internal integer codes that LiveConnectRoomType uses for its DIRECT and GROUP constants.
 */
package com.m800.sdk.core.room

internal const val FACADE_ROOM_TYPE_DIRECT = 0

internal const val FACADE_ROOM_TYPE_GROUP = 1
