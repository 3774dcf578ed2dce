package com.m800.liveconnect.mobile.agent.ui.notification

import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

/**
 * Callback for LiveConnectRoom? fetch with forceRefresh=true.
 * Logs any error and completes the deferred with the room.
 *
 * @param deferred The deferred to complete with the result
 */
class ForcedRoomCallback(
    private val deferred: CompletableDeferred<LiveConnectRoom?>,
    private val manager: MainNotificationManager
) : (LiveConnectRoom?, Throwable?) -> Unit {
    override fun invoke(room: LiveConnectRoom?, error: Throwable?) {
        if (error != null) {
            getLogger().errorException(manager.TAG, "isAllowToShowEditedNotification getRoom error (forceRefresh=true)", error)
        }
        // The deferred is always completed, even on error, so a waiting coroutine never hangs; on
        // failure it gets whatever room was passed, possibly null.
        deferred.complete(room)
    }
}
