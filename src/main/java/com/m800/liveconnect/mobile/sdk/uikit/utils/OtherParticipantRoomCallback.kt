/*
 * Completes a deferred with the room a callback returns, whether or not an error arrived.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal class OtherParticipantRoomCallback( private val deferred: CompletableDeferred<LiveConnectRoom?> ) : (LiveConnectRoom?, Throwable?) -> Unit {
    override fun invoke(otherParticipantRoom: LiveConnectRoom?, error: Throwable?) {
        if (error != null) {
            logger.errorException("LC#${CompletableDeferred::class.java.simpleName}", "getOtherParticipantContactFromRoom, getRoom error", error)
        }

        // The error is only logged, and the room, which may be null, is passed on either way.
        deferred.complete(otherParticipantRoom)
    }

}
