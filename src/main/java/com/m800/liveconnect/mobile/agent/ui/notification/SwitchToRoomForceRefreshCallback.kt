/*
 * Completes a waiting CompletableDeferred with the room returned by a forced-refresh getRoom call,
 * and logs any error under the manager's tag.
 */
package com.m800.liveconnect.mobile.agent.ui.notification

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal class SwitchToRoomForceRefreshCallback(
    private val deferred: CompletableDeferred<LiveConnectRoom?>,
    private val manager: MainNotificationManager
) : (LiveConnectRoom?, Throwable?) -> Unit {
    override fun invoke(room: LiveConnectRoom?, error: Throwable?) {
        if (error != null) {
            logger.errorException(manager.TAG, "switchToRoom, getRoom error (forceRefresh=true)", error)
        }
        // Completion happens on both success and error, with the room possibly null, so a caller
        // awaiting the deferred is released whenever this callback runs.
        deferred.complete(room)
    }
}
