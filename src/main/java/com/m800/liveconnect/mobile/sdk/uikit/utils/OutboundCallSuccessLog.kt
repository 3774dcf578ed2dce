/*
 * Sends one analytics event for a successful outbound call. It reads the call type and video flag
 * from the session itself, then picks the on-net audio, on-net video or off-net log helper.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.internal.ga.CallSessionGAInfo

internal suspend fun outboundCallSuccessLog(
    callSession: M800CallSession,
    context: Context,
    mcSource: M800AnalyticsParam.McSource,
    currentTransactionId: String,
    currentCandidateInfo: CallSessionGAInfo.CandidateInfo,
    callInfo: LiveConnectCallInfo
) {
    // Both values are read once before branching, so every branch tests the same values.
    val callType = callSession.callInfo.callType
    val isVideoCall = callSession.isIncludeVideo
    // Unlike the inbound path, every branch runs directly in the caller's coroutine and none is
    // launched separately. Call types other than ONNET and OFFNET log nothing.
    when {
        callType == CinnoxCallSession.CallType.ONNET && !isVideoCall -> {
            LiveConnectGaHelper.sendOutboundAudioCallEventLog(
                context,
                callSession,
                mcSource,
                currentTransactionId,
                currentCandidateInfo,
                callInfo
            )
        }
        callType == CinnoxCallSession.CallType.ONNET && isVideoCall -> {
            LiveConnectGaHelper.sendOutboundVideoCallEventLog(
                context,
                callSession,
                mcSource,
                currentTransactionId,
                currentCandidateInfo,
                callInfo
            )
        }
        // Off-net calls use one helper regardless of the video flag.
        callType == CinnoxCallSession.CallType.OFFNET -> {
            LiveConnectGaHelper.sendOutboundOffnetCallEventLog(
                context,
                callSession,
                mcSource,
                currentTransactionId,
                currentCandidateInfo,
                callInfo
            )
        }
    }
}
