/*
 * Places a call back to the other party of a call history entry once it passes a chain of checks.
 * An inquiry-status check or a dummy room stops the flow early; the dummy case sends a no-room
 * intent instead. A suspended or terminated contact gets a warning dialog rather than a call.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.callhistory

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.utils.getMyEid
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.makeCallFromCallLog
import com.m800.liveconnect.mobile.sdk.uikit.utils.sendOutgoingCallNoRoomIntent
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.internal.staff.LiveConnectStaffStatus
import com.m800.sdk.message.internal.content.M800MessageImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Log tag as produced inside the coroutine scope of the call flow.
private const val MAKE_CALL_TAG = "LC#CoroutineScope"

suspend fun LiveConnectCallHistoryViewModel.makeCallFromCallHistory(context: Context, itemData: CallLogListAdapter.ItemData, currentRoom: LiveConnectRoom, fromAllTab: Boolean) {
    val isStaffStatusReplied = isNeedCancelByInquiryStatus(context, itemData.callHistory.inquiryId)
    if (isStaffStatusReplied) {
        logger.w(MAKE_CALL_TAG, "makeCall, failed due to pickup result")
        return
    }
    // Dummy rooms of type INQUIRY or OMNI_INQUIRY are let through; only other dummy rooms are
    // refused.
    if (currentRoom.isDummy && currentRoom.type != M800RoomType.INQUIRY && currentRoom.type != M800RoomType.OMNI_INQUIRY) {
        logger.w(MAKE_CALL_TAG, "makeCall, failed due to dummy room")
        sendOutgoingCallNoRoomIntent()
        return
    }
    // An outgoing entry calls its toUser and an incoming one its fromUser; eid is null when that
    // user is missing.
    val eid = if (itemData.isOutgoing) itemData.callHistory.toUser?.eId else itemData.callHistory.fromUser?.eId
    // With no own eid, the message is built with an empty id rather than failing.
    val myId = getMyEid() ?: ""
    val mockedMessage = M800MessageImpl(itemData.callHistory, myId)
    if (itemData.contactStaffStatus == LiveConnectStaffStatus.SUSPENDED ||
        itemData.contactStaffStatus == LiveConnectStaffStatus.TERMINATED
    ) {
        // The dialog is shown on the main dispatcher.
        withContext(Dispatchers.Main) {
            showMakeCallWarningDialog(context)
        }
    } else {
        // The analytics source is CALLS_ALL when started from the all tab and CALLS_MISSED
        // otherwise.
        makeCallFromCallLog(
            context,
            currentRoom,
            eid,
            itemData.name,
            mockedMessage,
            false,
            if (fromAllTab) M800AnalyticsParam.McSource.CALLS_ALL else M800AnalyticsParam.McSource.CALLS_MISSED
        )
    }
}
