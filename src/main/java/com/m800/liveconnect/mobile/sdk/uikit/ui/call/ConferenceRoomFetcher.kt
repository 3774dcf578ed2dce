/*
 * Looks up the conference room named by a call session and hands it back through the receiving
 * deferred. The room id comes from the session's call info and is fetched through RoomRepository
 * for the current service. The deferred is completed with the room, or with null if the lookup
 * reports an error.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.core.internal.room.LiveConnectRoom

import kotlinx.coroutines.CompletableDeferred

internal suspend fun CompletableDeferred<LiveConnectRoom?>.fetchConferenceRoom(callSession: M800CallSession) {
    val context = LiveConnectCore.defaultInstance?.context
    val conferenceRoomId = callSession.callInfo.roomId
    val serviceName = context.getCurrentServiceName()
    // A session without a room id skips the fetch entirely.
    if (conferenceRoomId != null) {
        // The deferred is completed inside the callback, not when this call returns, so an
        // awaiting caller resumes only once the repository answers.
        RoomRepository.getRoom(
            serviceName,
            conferenceRoomId,
            true
        ) { room: LiveConnectRoom?, error: Throwable? ->
            if (error != null) {
                logger.e(
                    "LC#CompletableDeferred",
                    "onCallToConferenceStart getConference room failed ${error.message}"
                )
                // A failed lookup becomes null rather than an exception, so callers treat null as
                // "no conference room".
                this.complete(null)
            } else {
                this.complete(room)
            }
        }
    } else {
        // No room to look up; finish so the waiting caller is not left hanging
        this.complete(null)
    }
}
