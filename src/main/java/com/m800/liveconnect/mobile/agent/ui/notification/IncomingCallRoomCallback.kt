/*
 * Completes a deferred with the room returned by getRoom for an incoming call, after logging any
 * lookup error.
 */
package com.m800.liveconnect.mobile.agent.ui.notification

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.LiveConnectRoom

import kotlinx.coroutines.CompletableDeferred

internal class IncomingCallRoomCallback(
    private val deferred: CompletableDeferred<LiveConnectRoom?>
) : (LiveConnectRoom?, Throwable?) -> Unit {
    /**
     * The deferred is completed on both success and error, so a waiter is never left suspended by
     * a failed lookup.
     */
    override fun invoke(room: LiveConnectRoom?, tr: Throwable?) {
        if (tr != null) {
            logger.errorException(
                "LC#${CompletableDeferred::class.tag}",
                "showIncomingCallNotification, getRoom error",
                tr
            )
        }
        deferred.complete(room)
    }
}
