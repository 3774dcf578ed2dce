/*
 * Looks up the session's room and lets ParticipantSizeRoomCallback complete the deferred with its
 * participant count. When the room id is null, no lookup starts and nothing here completes the
 * deferred.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.sdk.call.internal.api.M800CallSession
import kotlinx.coroutines.CompletableDeferred

internal suspend fun CompletableDeferred<Int>.getParticipantSize(
    callSession: M800CallSession, context: Context
) {
    val roomId = callSession.callInfo.roomId
    val serviceName = context.getCurrentServiceName()
    if (roomId != null) {
        RoomRepository.getRoom(
            serviceName, roomId, true, ParticipantSizeRoomCallback(this)
        )
    }
}
