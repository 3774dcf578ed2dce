/*
 * Builds and sends a successful conference-call analytics event, then clears the controller's
 * ongoing conference id. It suspends on LiveConnectGaHelper for the SMS-verification flag and the
 * participant count, and maps the flag to SMS or NONE. It picks HOST or SYSTEM as the ender from
 * the termination cause code. The four candidate fields come from candiInfo and are all null when
 * candiInfo is null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.ConferenceCallParameter
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.internal.ga.CallSessionGAInfo

internal suspend fun sendConferenceCallSuccessEventLog(
    session: M800CallSession,
    context: Context,
    candiInfo: CallSessionGAInfo.CandidateInfo?,
    mcSource: M800AnalyticsParam.McSource,
    callId: String?,
    conferenceId: String?
) {
    val isSmsVerifyRequired = LiveConnectGaHelper.checkIsSMSVerify(session, context)
    val type = if (isSmsVerifyRequired) M800AnalyticsParam.CallType.SMS
    else M800AnalyticsParam.CallType.NONE
    // This cause code marks a conference ended by the host.
    val endBy =
        if (session.callInfo.terminatedReason?.causeCode == 9011712) M800AnalyticsParam.EndBy.HOST
        else M800AnalyticsParam.EndBy.SYSTEM
    val callDuration = (session.talkingTime / 1000).toDouble()
    LiveConnectAnalytics.sendConferenceCall(
        context, ConferenceCallParameter(
            mcSource = mcSource,
            status = M800AnalyticsParam.Status.SUCCESS,
            callDuration = callDuration,
            callId = callId,
            endBy = endBy,
            smsVerifyRequired = type,
            participants = LiveConnectGaHelper.getParticipantSize(context, session),
            localCandidateType = candiInfo?.localCandidateType,
            localCandidateProtocol = candiInfo?.localCandidateProtocol,
            remoteCandidateType = candiInfo?.remoteCandidateType,
            remoteCandidateProtocol = candiInfo?.remoteCandidateProtocol,
            conferenceId = conferenceId
        )
    )
    // This runs only after the event is sent, so if an earlier step throws, the id stays set.
    LiveConnectCallController.instance.ongoingConferenceId = null
}
