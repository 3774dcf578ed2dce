package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

/**
 * Update the space from server, function cost time
 * @param space The space data of which to be updated.
 * @param deferred Completed with the updated space.
 */
internal suspend fun updatedSpace(
    viewModel: LiveConnectSpaceProfileCardViewModel,
    space: LiveConnectRoom,
    deferred: CompletableDeferred<LiveConnectRoom?>
) {
    // Forces a server fetch; the result comes through the deferred, so callers must await it
    // rather than rely on this function returning.
    RoomRepository.getRoom(
        viewModel.serviceName.value ?: "",
        roomId = space.id,
        forceRefresh = true,
        callback = RoomFetchCallback(deferred)
    )
}
