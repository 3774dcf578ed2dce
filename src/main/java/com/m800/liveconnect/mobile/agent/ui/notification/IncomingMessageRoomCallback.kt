/*
 * Completes a deferred with the room returned by getRoom for an incoming message, logging any
 * error first so that waiters resume either way.
 */
package com.m800.liveconnect.mobile.agent.ui.notification

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.logger.M800SubTag
import com.m800.sdk.core.internal.room.LiveConnectRoom

import kotlinx.coroutines.CompletableDeferred

internal class IncomingMessageRoomCallback(
    private val deferred: CompletableDeferred<LiveConnectRoom?>
) : (LiveConnectRoom?, Throwable?) -> Unit {

    override fun invoke(room: LiveConnectRoom?, tr: Throwable?) {
        if (tr != null) {
            // The log tag adds the push-notification subtag, so these errors can be filtered apart
            // from the other room callbacks.
            logger.errorException(
                "LC#${CompletableDeferred::class.tag}-${M800SubTag.PUSH_NOTIFICATION}",
                "showIncomingMessageNotification, getRoom error (forceRefresh=true)",
                tr
            )
        }
        deferred.complete(room)
    }
}
