/*
 * Looks up the room named by a call session's room id under the current service name, and
 * RoomFromCallSessionCallback completes the deferred with it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal fun fetchRoomFromCallSession(deferred: CompletableDeferred<LiveConnectRoom?>, callSession: M800CallSession, context: Context) {
    val roomId = callSession.callInfo.roomId
    val activeServiceName = getCurrentServiceName(context)
    // A null room id starts no lookup and leaves the deferred incomplete.
    roomId?.let { RoomRepository.getRoom(activeServiceName, it, true, RoomFromCallSessionCallback(deferred)) }
}
