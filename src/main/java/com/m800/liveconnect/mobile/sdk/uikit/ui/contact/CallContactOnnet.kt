/*
 * Starts an on-net call to a staff member. It finds or creates the staff room for the service and
 * eId, then asks the shared call controller to place a non-inquiry call in that room, with or
 * without video.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.queryOrCreateStaffRoom
import com.m800.liveconnect.mobile.sdk.uikit.utils.sendOutgoingCallFailedIntent
import kotlinx.coroutines.CoroutineScope

// Tag derived from the CoroutineScope receiver's simple name
private const val LOG_TAG = "LC#CoroutineScope"

internal suspend fun CoroutineScope.callContactOnnet(
    serviceName: String,
    eId: String,
    isIncludeVideo: Boolean
) {
    val room = queryOrCreateStaffRoom(
        serviceName,
        eId
    )
    // With no room there is nothing to attach the call to, so an outgoing-call-failed intent is
    // sent and the call is abandoned.
    if (room == null) {
        logger.e(LOG_TAG, "No room for staff")
        sendOutgoingCallFailedIntent()
        return
    }
    // The fixed arguments mark this as a direct, non-inquiry call from the contact screen for
    // analytics.
    LiveConnectCallController.instance.makeOnnetCall(
        toEid = eId,
        roomId = room.id,
        includeVideo = isIncludeVideo,
        isInquiry = false,
        mcSource = M800AnalyticsParam.McSource.CONTACT
    )
}
