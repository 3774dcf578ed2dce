/*
 * Turns a callback that returns a list of rooms into a coroutine result by completing the deferred
 * with the first room, or with null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal class ArchivedInquiryCallback(
    private val deferred: CompletableDeferred<LiveConnectRoom?>,
) : (List<LiveConnectRoom>?, Throwable?) -> Unit {
    override fun invoke(rooms: List<LiveConnectRoom>?, e: Throwable?) {
        // An error completes the deferred with null, just as an empty or null list does, so the
        // caller cannot tell a failure from no match.
        if (e != null) {
            deferred.complete(null)
            return
        }
        if (!rooms.isNullOrEmpty()) {
            deferred.complete(rooms[0])
        } else {
            deferred.complete(null)
        }
    }
}
