/*
 * Feeds the result of an SMS inbox query-or-create callback into a CompletableDeferred, logging
 * errors instead of propagating them so the awaiting coroutine still gets a value.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal class SmsInboxRoomCallback(
    private val deferred: CompletableDeferred<LiveConnectRoom?>
) : ((LiveConnectRoom?, Throwable?) -> Unit) {

    override fun invoke(room: LiveConnectRoom?, e: Throwable?) {

        // The failure is only logged; the awaiter receives the room argument rather than an
        // exception.
        e?.let {
            logger.errorException(
                CompletableDeferred::class.logTag,
                "queryOrCreateSmsInboxRoom, queryOrCreateSmsInboxRoom error",
                it
            )
        }

        // Completes even on error, possibly with a null room
        logger.i(CompletableDeferred::class.logTag, "queryOrCreateSmsInboxRoom, get roomId=${room?.id}")
        deferred.complete(room)
    }

}
