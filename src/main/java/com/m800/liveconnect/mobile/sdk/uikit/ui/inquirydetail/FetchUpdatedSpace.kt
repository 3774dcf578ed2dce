/*
 * Re-requests a known room by its id, passing true as the third argument, and has
 * RoomFetchCallback complete the receiving deferred; a null service name is sent as an empty
 * string.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

suspend fun CompletableDeferred<LiveConnectRoom?>.fetchUpdatedSpace(
    model: ChatroomInfoViewModel,
    space: LiveConnectRoom
) {
    val deferred = this
    RoomRepository.getRoom(
        model.serviceName.value ?: "",
        space.id,
        true,
        RoomFetchCallback(deferred)
    )
}
