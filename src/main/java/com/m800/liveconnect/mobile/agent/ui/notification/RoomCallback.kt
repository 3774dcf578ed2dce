package com.m800.liveconnect.mobile.agent.ui.notification

import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

/**
 * Callback for LiveConnectRoom? fetch.
 * Logs any error and completes the deferred with the room.
 *
 * @param deferred The deferred to complete with the result
 */
class RoomCallback(
    private val deferred: CompletableDeferred<LiveConnectRoom?>,
    private val manager: MainNotificationManager
) : (LiveConnectRoom?, Throwable?) -> Unit {
    override fun invoke(room: LiveConnectRoom?, error: Throwable?) {
        if (error != null) {
            getLogger().errorException(manager.TAG, "isAllowToShowEditedNotification, getRoom error (forceRefresh=false)", error)
        }
        // Completing on both success and error keeps the awaiting caller from suspending forever;
        // an error just logs and yields the supplied room, possibly null.
        deferred.complete(room)
    }
}
