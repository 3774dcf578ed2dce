/*
 * Sends an analytics event for inviting staff to a conference. It looks up the original room for
 * the current service name and picks the action by room type: group rooms send INVITE_STAFF, and
 * all other rooms send INVITE_STAFF_CALL_TO_CONF. When the lookup yields no room, no event is sent
 * and the error is ignored.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.participant

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.isGroupRoom

internal fun sendConferenceInviteGA(context: Context, originalRoomId: String) {
    val serviceName = getCurrentServiceName(context)

    RoomRepository.getRoom(serviceName, originalRoomId, false) { liveConnectRoom, throwable ->
        if (liveConnectRoom != null) {
            if (isGroupRoom(liveConnectRoom.type)) {
                LiveConnectAnalytics.sendCallToConferenceActionWithEventTime(
                    context,
                    "conferenceCall",
                    M800AnalyticsParam.Action.INVITE_STAFF
                )
            } else {
                LiveConnectAnalytics.sendCallToConferenceActionWithEventTime(
                    context,
                    "conferenceCall",
                    M800AnalyticsParam.Action.INVITE_STAFF_CALL_TO_CONF
                )
            }
        }
    }
}
