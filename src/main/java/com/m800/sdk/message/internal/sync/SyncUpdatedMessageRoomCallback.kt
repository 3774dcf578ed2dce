/*
 * Adapts a room callback to a CompletableDeferred so a coroutine can await it: a non-null error
 * completes it exceptionally, otherwise it completes with the room.
 */
package com.m800.sdk.message.internal.sync

import com.m800.sdk.core.internal.room.M800Room
import kotlinx.coroutines.CompletableDeferred

internal class SyncUpdatedMessageRoomCallback(private val deferred: CompletableDeferred<M800Room>) : ((M800Room, Throwable?) -> Unit) {
    override fun invoke(room: M800Room, error: Throwable?) {
        if (error != null) {
            deferred.completeExceptionally(error)
        } else {
            deferred.complete(room)
        }

    }
}
