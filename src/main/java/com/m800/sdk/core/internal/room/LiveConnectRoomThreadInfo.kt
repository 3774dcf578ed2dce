/*
 * Exposes the originating room and message of a thread; both are non-null.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.message.M800Message

interface LiveConnectRoomThreadInfo {
    val originalRoom: LiveConnectRoom
    val originalMessage: M800Message
}
