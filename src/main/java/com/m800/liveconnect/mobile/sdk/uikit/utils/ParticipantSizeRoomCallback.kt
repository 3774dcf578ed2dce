/*
 * Completes the deferred with the room's participant count, or 0 when no room came back, so an
 * awaiting caller always gets a number.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal class ParticipantSizeRoomCallback(private val deferred: CompletableDeferred<Int>) :
    (LiveConnectRoom?, Throwable?) -> Unit {
    override fun invoke(room: LiveConnectRoom?, e: Throwable?) {
        if (room != null) {
            deferred.complete(room.participants.size)
        } else {
            deferred.complete(0)
        }
    }
}
