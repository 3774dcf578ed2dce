/*
 * Loads a room by id with a forced refresh. When an inquiry id is given, it then requests that
 * inquiry's messages and passes them, with the room, to InquiryCallLogMessagesCallback. The room
 * callback is wrapped in a deferred and awaited, so load must run in a coroutine, and messages are
 * only requested once the room has arrived.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.deeplink

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.sdk.core.internal.M800SortType
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.util.deferize
import java.util.Date

internal class InquiryCallLogLoader(
    private val inquiryId: String?,
    private val helper: DeepLinkHelper,
    private val roomId: String,
    private val createTime: Date?,
    private val seq: Int?,
) {
    suspend fun load() {
        // Load room
        // A null room (the error dialog is already shown) ends the flow.
        val room = deferize<LiveConnectRoom?> { promise ->
            RoomRepository.getRoom(
                getCurrentServiceName(helper.context),
                roomId,
                true,
                InquiryCallLogRoomErrorCallback(promise, helper)
            )
        }.await() ?: return

        val inquiryId = inquiryId
        val createTime = createTime
        val seq = seq
        // With a null inquiry id the room is still fetched, but no messages are requested.
        if (inquiryId != null) {
            // This call is skipped without notice when there is no default core instance or it has
            // no message manager.
            LiveConnectCore.getDefaultInstance()?.messageManager?.getInquiryMessages(
                inquiryId,
                M800SortType.ASCENDING,
                createTime,
                null,
                1,
                Int.MAX_VALUE,
                null,
                seq,
                InquiryCallLogMessagesCallback(helper, room, inquiryId)
            )
        }
    }
}
