/*
 * Adapts a room lookup callback into one that yields only the room's origin room ID and forwards
 * errors unchanged.
 */
package com.m800.sdk.core.internal.room

import kotlinx.coroutines.CoroutineScope

/**
 * Receives a looked-up M800Room and passes on its origin room ID.
 */
internal class OriginRoomIdCallback(private val callback: (String?, Throwable?) -> Unit, private val coroutineScope: CoroutineScope) : (M800Room?, Throwable?) -> Unit {
    override fun invoke(room: M800Room?, throwable: Throwable?) {
        if (throwable != null) {
            callback(null, throwable)
        } else {
            // A room without conference properties and a missing room both yield a null ID with no
            // error.
            if (room != null) {
                callback(room.confProperties?.originRoomId, null)
            } else {
                callback(null, null)
            }
        }
    }
}
