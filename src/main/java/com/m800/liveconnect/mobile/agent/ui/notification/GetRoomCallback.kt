/*
 * Turns the room-lookup callback into a CompletableDeferred result; errors are logged with the
 * missed-call notification message rather than thrown.
 */
package com.m800.liveconnect.mobile.agent.ui.notification

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.LiveConnectRoom

import kotlinx.coroutines.CompletableDeferred

internal class GetRoomCallback(private val deferred: CompletableDeferred<LiveConnectRoom?>) : (LiveConnectRoom?, Throwable?) -> Unit {
    override fun invoke(room: LiveConnectRoom?, e: Throwable?) {
        if (e != null) {
            logger.errorException("LC#CompletableDeferred", "showMissedCallNotification, getRoom error", e)
        }
        // Completes on both success and failure, so an await on the deferred ends once this
        // callback runs.
        deferred.complete(room)
    }
}
