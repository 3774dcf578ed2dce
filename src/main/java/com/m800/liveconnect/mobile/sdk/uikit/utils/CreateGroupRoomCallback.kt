/*
 * Feeds a callback's room or error into a coroutine deferred, failing it on error.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal class CreateGroupRoomCallback(
    private val deferred: CompletableDeferred<LiveConnectRoom>, ) : (LiveConnectRoom?, Throwable?) -> Unit {
    override fun invoke(pRoom: LiveConnectRoom?, e: Throwable?) {
        if (e != null) {
            deferred.completeExceptionally(e)
        }
        else {
            // A null room with no error throws here and leaves the deferred incomplete.
            deferred.complete(pRoom!!)
        }
    }
}
