/*
 * Completes a nullable-room CompletableDeferred: an error fails it so await rethrows, otherwise
 * the room is delivered.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal class StaffRoomCallback(
    private val deferred: CompletableDeferred<LiveConnectRoom?>
) : ((LiveConnectRoom?, Throwable?) -> Unit) {

    override fun invoke(room: LiveConnectRoom?, e: Throwable?) {
        if (e != null) {
            deferred.completeExceptionally(e)
        } else {
            // Unlike RoomByNumberCallback, a null room here succeeds as null.
            deferred.complete(room)
        }
    }
}
