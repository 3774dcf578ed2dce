/*
 * Turns a room lookup result into a call type and completes the deferred. It gives ENQUIRY_DIRECT
 * when the room's active inquiry uses direct staff routing, ENQUIRY_BROADCAST for any other active
 * inquiry, and null when there is no room or no active inquiry.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal class GetCallTypeRoomCallback(private val deferred: CompletableDeferred<M800AnalyticsParam.CallType?>) :
    (LiveConnectRoom?, Throwable?) -> Unit {
    override fun invoke(room: LiveConnectRoom?, e: Throwable?) {
        val activeInquiry = room?.activeInquiry
        if (activeInquiry != null) {
            if (activeInquiry.isDirectStaffRouting) {
                deferred.complete(M800AnalyticsParam.CallType.ENQUIRY_DIRECT)
                return
            }

            deferred.complete(M800AnalyticsParam.CallType.ENQUIRY_BROADCAST)
            return
        }

        // Reached when the room is null or has no active inquiry.
        deferred.complete(null)
    }

}
