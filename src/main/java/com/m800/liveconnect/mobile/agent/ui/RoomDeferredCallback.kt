/*
 * Adapts a room-or-error callback to a CompletableDeferred. Any error is only logged, and the
 * deferred is then completed with the room, which may be null, so awaiting code gets null instead
 * of an exception.
 */
package com.m800.liveconnect.mobile.agent.ui

import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal class RoomDeferredCallback(
    private val deferred: CompletableDeferred<LiveConnectRoom?>,
) : (LiveConnectRoom?, Throwable?) -> Unit {
    override fun invoke(room: LiveConnectRoom?, throwable: Throwable?) {
        throwable?.let {
            getLogger().errorException(
                "LC#CompletableDeferred",
                "handlePickedUpInquiryToChatroom, getRoom error",
                it
            )
        }
        deferred.complete(room)
    }
}
