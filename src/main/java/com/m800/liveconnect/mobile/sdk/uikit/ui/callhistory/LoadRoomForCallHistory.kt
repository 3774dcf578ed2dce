/*
 * Fetches the room named by a call history entry's room id and, when one is returned, caches it in
 * the view model's roomCache under that id. The result, or null, is then handed to the caller
 * through the deferred.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.callhistory

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.history.M800CallHistory
import kotlinx.coroutines.CompletableDeferred

// Log tag as produced inside the deferred room lookup.
private const val ROOM_LOAD_TAG = "LC#CompletableDeferred"

fun loadRoomForCallHistory(
    deferredRoom: CompletableDeferred<LiveConnectRoom?>,
    serviceName: String,
    callhistory: M800CallHistory,
    viewModel: LiveConnectCallHistoryViewModel
) {
    RoomRepository.getRoom(serviceName, callhistory.roomId, true) { r, t ->
        t?.let { logger.errorException(ROOM_LOAD_TAG, "toItemData, getRoom error", it) }
        r?.let {
            viewModel.roomCache[callhistory.roomId] = it
        }
        // Completes even when r is null after an error, so a coroutine awaiting the deferred does
        // not stay suspended.
        deferredRoom.complete(r)
    }
}
