/*
 * Bridges a room-lookup callback into a coroutine by completing the given deferred.
 */
package com.m800.liveconnect.mobile.agent.ui.notification

import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

// Log tag named after the deferred type the callback completes
private const val TAG = "LC#CompletableDeferred"

internal class NotifyInvitedRoomCallback(private val deferred: CompletableDeferred<LiveConnectRoom?>) :
    Function2<LiveConnectRoom?, Throwable?, Unit> {

    /**
     * Errors are only logged, never rethrown; the deferred is completed with the room, possibly
     * null, so an awaiting caller resumes either way.
     */
    override fun invoke(room: LiveConnectRoom?, error: Throwable?) {
        if (error != null) {
            getLogger().errorException(TAG,"onNotifyInvited, getRoom error", error)
        }
        deferred.complete(room)
    }
}
