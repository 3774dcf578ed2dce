package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.loge
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

/**
 * The callback class for fetching the corresponding room data.
 * @param deferred The deferred object that will complete with the room data.
 */
internal class RoomFetchCallback(private val deferred: CompletableDeferred<LiveConnectRoom?>) :
    (LiveConnectRoom?, Throwable?) -> Unit {
    override fun invoke(room: LiveConnectRoom?, e: Throwable?) {
        // If there is an error, log the exception
        if (e != null) {
            // The error is only logged; the deferred still completes below, with a null room on
            // failure, so awaiting callers never hang.
            getLogger().loge(deferred, "updateRoomData, getRoom error", e)
        }
        // Complete the deferred object with the room data
        deferred.complete(room)
    }
}
