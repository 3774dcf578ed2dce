package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.room.LiveConnectRoom

/**
 * Receives a list of rooms, or the error that prevented loading them.
 */
typealias LiveConnectRoomsCallback = (List<LiveConnectRoom>?, Throwable?) -> Unit

/**
 * Receives one room, or the error that prevented loading it.
 */
typealias LiveConnectRoomCallback = (LiveConnectRoom?, Throwable?) -> Unit

/**
 * Receives a result, or the error that prevented it.
 */
typealias Callback<T> = (T?, Throwable?) -> Unit
