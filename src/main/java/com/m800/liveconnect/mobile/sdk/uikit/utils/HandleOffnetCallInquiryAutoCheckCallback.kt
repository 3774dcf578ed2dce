/*
 * Builds a callback for an auto-check result. Only on success does it log the inquiry pickup and
 * place an off-net call to the visitor profile's PSTN number for the inquiry's room. A false
 * result does nothing.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.app.Activity
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.visitor.LiveConnectVisitorProfile

internal fun HandleOffnetCallInquiryAutoCheckCallback(
    inquiry: LiveConnectInquiry,
    profile: LiveConnectVisitorProfile?,
    activity: Activity?,
    cliNumber: String?
): (Boolean) -> Unit = { success ->
    if (success) {
        val userEId = inquiry.getVisitor()?.eId
        // Either value may be null when the visitor or profile is missing; both are passed on
        // unchecked.
        val receiverNumber = profile?.fromPstn
        inquiry.sendInquiryPickupEventLog(
            context = activity,
            mcSource = M800AnalyticsParam.McSource.ENQUIRY_OVERVIEW
        )
        val roomId = inquiry.getRoomId()
        // The call is tagged MISSED_ENQUIRY, while the pickup log above uses ENQUIRY_OVERVIEW.
        makeOffnetCall(
            phoneNumber = receiverNumber,
            roomId = roomId,
            eid = userEId,
            callerId = cliNumber,
            mcSource = M800AnalyticsParam.McSource.MISSED_ENQUIRY
        )
    }
}
