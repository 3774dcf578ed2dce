/*
 * Fetches the room named by the call info's room id from RoomRepository and resolves the caller's
 * deferred once the callback runs.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

/**
 * Get the inquiry call room
 */
internal fun AudioCallViewModel.getInquiryRoomMemberList(
    serviceName: String,
    callInfo: LiveConnectCallInfo,
    deferred: CompletableDeferred<LiveConnectRoom?>
) {
    // Unlike the blind-transfer and swap room lookups, this passes false as the third argument.
    RoomRepository.getRoom(
        serviceName,
        callInfo.roomId,
        false,
        AudioCallViewModelInquiryRoomMemberListCallback(deferred)
    )
}
