/*
 * Starts a room lookup by service name and room id, and completes the deferred through
 * RoomLookupCallback once the repository answers.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal fun fetchRoomIntoDeferred(
    deferred: CompletableDeferred<LiveConnectRoom?>,
    serviceName: String,
    originalRoomId: String,
) {
    // The deferred is completed by the callback when it is invoked, not when this call returns.
    RoomRepository.getRoom(
        serviceName,
        originalRoomId,
        true,
        RoomLookupCallback(deferred),
    )
}
