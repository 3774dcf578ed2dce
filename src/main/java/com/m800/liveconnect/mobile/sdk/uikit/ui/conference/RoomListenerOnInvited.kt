/*
 * Fetches the invited room from RoomRepository, waits for its callback, then loads participants
 * for the room's custom-data origin room id.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceId
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCustomDataOriginRoomId
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.room.LiveConnectRoom
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CompletableDeferred

internal suspend fun LiveConnectConferenceViewModel.onInvited(roomId: String) {
    val serviceId = getCurrentServiceId(context)
    // Wrapping the callback-style getRoom lets this suspend function wait for its single result.
    val deferred = deferize<LiveConnectRoom?> {
        RoomRepository.getRoom(
            serviceId,
            roomId,
            false
        ) { room, e ->
            if (e != null) {
                getLogger().errorException(logTag(CompletableDeferred::class.java), "onInvited, getRoom error", e)
            }
            // This runs on the error path too, so the await below resumes once the callback fires.
            complete(room)
        }
    }

    // If no room came back, the ?. passes null to loadParticipants.
    loadParticipants(deferred.await()?.getCustomDataOriginRoomId())
}
