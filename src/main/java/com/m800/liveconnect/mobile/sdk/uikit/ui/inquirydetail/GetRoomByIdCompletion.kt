package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

/**
 * Requests the room from LiveConnect core and completes the deferred with the result
 */
internal fun completeGetRoomById(
        deferred: CompletableDeferred<LiveConnectRoom?>,
        id: String,
        roomId: String
) {
    // If there is no core instance or room manager, nothing is requested and the deferred is
    // completed with null.
    val roomManager = LiveConnectCore
            .getInstance(id)
            ?.roomManager
    if (roomManager == null) {
        deferred.complete(null)
        return
    }
    roomManager.getRoomById(
                    roomId,
                    GetRoomByIdResultHandler(deferred)
            )
}
