/*
 * Completes a deferred with the room found for a call session, logging an error and giving null
 * for it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal class RoomFromCallSessionCallback(private val deferred: CompletableDeferred<LiveConnectRoom?>) : (LiveConnectRoom?, Throwable?) -> Unit {
    override fun invoke(room: LiveConnectRoom?, e: Throwable?) {
        if (e != null) {
            logger.e("LC#${CompletableDeferred::class.java.simpleName}", "getRoomFromCallSession, getRoom error: $e")
            deferred.complete(null)
        }

        // After an error the deferred already holds null, so this call changes nothing.
        deferred.complete(room)
    }
}
