/*
 * Connects a room-or-error callback to a CompletableDeferred. A non-null throwable fails it;
 * otherwise the given room completes it.
 */
package com.m800.sdk.message.internal.sync

import com.m800.sdk.core.internal.room.M800Room
import kotlinx.coroutines.CompletableDeferred

private class RoomCallback(
    private val deferred: CompletableDeferred<M800Room>,
) : (M800Room, Throwable?) -> Unit {

    override fun invoke(room: M800Room, throwable: Throwable?) {
        if (throwable != null) {
            deferred.completeExceptionally(throwable)
        } else {
            deferred.complete(room)
        }
    }
}
