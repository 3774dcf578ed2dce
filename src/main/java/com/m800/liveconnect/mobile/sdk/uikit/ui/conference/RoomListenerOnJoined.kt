/*
 * Handles a joined room the same way onInvited does: it looks the room up, awaits the callback,
 * and loads participants for the origin room id.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceId
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCustomDataOriginRoomId
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.room.LiveConnectRoom
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CompletableDeferred

internal suspend fun LiveConnectConferenceViewModel.onJoined(roomId: String) {
    val serviceId = getCurrentServiceId(context)
    val deferred = deferize<LiveConnectRoom?> {
        RoomRepository.getRoom(
            serviceId,
            roomId,
            false,
        ) { room, e ->
            if (e != null) {
                // logTag returns "LC#CompletableDeferred" here, because that class is neither
                // anonymous nor a companion.
                getLogger().errorException(logTag(CompletableDeferred::class.java), "onJoined, getRoom error", e)
            }
            // Completing on both paths lets the await resume after an error.
            complete(room)
        }
    }

    // If no room came back, the ?. passes null to loadParticipants.
    loadParticipants(deferred.await()?.getCustomDataOriginRoomId())
}
