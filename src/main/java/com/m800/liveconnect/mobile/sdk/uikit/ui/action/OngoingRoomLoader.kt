/*
 * Looks up a room by id and completes the deferred with it only when it counts as ongoing. On an
 * error, or when the room does not qualify, the deferred gets null. Only the non-qualifying case
 * also clears the manager's stored ongoing-room data.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.action

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import com.m800.sdk.core.room.LiveConnectRoom

import kotlinx.coroutines.CompletableDeferred

internal fun loadOngoingRoom(core: LiveConnectCore,
                             roomId: String,
                             manager: LiveConnectActionManager,
                             deferred: CompletableDeferred<LiveConnectRoom?>,) {
    core.roomManager.getRoomById(roomId) { room, err ->
        if (err != null) {
            logger.e(actionLogTag(CompletableDeferred::class.java), "fetchOngoingRoom, failed to get room by id!!")
            deferred.complete(null)
        } else if (room?.isDummy != false && room?.activeInquiry?.status != LiveConnectInquiryStatus.ONGOING
                && room?.activeInquiry?.status != LiveConnectInquiryStatus.TRANSFERRING) {
            // Reached when the room is null or dummy and its inquiry is neither ONGOING nor
            // TRANSFERRING, so a non-dummy room always passes.
            manager.clearOngoingRoomData()
            deferred.complete(null)
        } else {
            deferred.complete(room)
        }
    }
}
