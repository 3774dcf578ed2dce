/*
 * Starts the room lookup for a failed inquiry transfer, using the inquiry's roomId and the
 * manager's service name.
 */
package com.m800.liveconnect.mobile.agent.ui.notification

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.sdk.core.internal.room.BaseInquiry
import com.m800.sdk.core.internal.room.LiveConnectRoom

import kotlinx.coroutines.CompletableDeferred

internal class ImTransferInquiryFailedRoomLoader(
    private val manager: MainNotificationManager,
    private val inquiry: BaseInquiry
) {

    /**
     * This returns right away; the deferred is completed later by the callback. It passes true as
     * the third getRoom argument, whereas IncomingCallRoomLoader passes false.
     */
    fun load(deferred: CompletableDeferred<LiveConnectRoom?>) {
        RoomRepository.getRoom(
            manager.mServiceName,
            inquiry.roomId,
            true,
            ImTransferInquiryFailedRoomCallback(deferred)
        )
    }
}
