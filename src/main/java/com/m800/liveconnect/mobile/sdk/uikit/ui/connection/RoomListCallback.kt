/*
 * Turns the SDK's room-list callback into completion of a CompletableDeferred, so callers can
 * await the room list instead of handling a callback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.LiveConnectRoom

import kotlinx.coroutines.CompletableDeferred

internal class RoomListCallback(private val deferred: CompletableDeferred<List<LiveConnectRoom>>) : (List<LiveConnectRoom>?, Throwable?) -> Unit {
    override fun invoke(rooms: List<LiveConnectRoom>?, throwable: Throwable?) {
        // An error takes precedence over any rooms passed with it, and a null list with no error
        // completes with an empty list.
        throwable?.let { e ->
            logger.errorException(
                logTag<CompletableDeferred<*>>(),
                "loadLiveConnection getConversations error",
                e
            )
            deferred.completeExceptionally(e)
        } ?: deferred.complete(rooms ?: emptyList())
    }
}
