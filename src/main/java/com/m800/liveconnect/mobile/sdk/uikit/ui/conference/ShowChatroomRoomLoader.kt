/*
 * Adapts RoomRepository.getRoom's callback to a CompletableDeferred through RoomFetchCallback, so
 * that showChatroom can await the fetched room.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.sdk.core.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

@JvmSynthetic
internal fun LiveConnectConferenceFragment.loadRoom(
    serviceId: String,
    originalRoomId: String,
    deferred: CompletableDeferred<LiveConnectRoom?>
) {
    RoomRepository.getRoom(
        serviceId, originalRoomId, true,
        RoomFetchCallback(deferred)
    )
}
