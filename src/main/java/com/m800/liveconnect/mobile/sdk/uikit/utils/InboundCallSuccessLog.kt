/*
 * Sends one analytics event for a successful inbound call. It picks the on-net audio, on-net video
 * or off-net log helper from the call type and video flag. The caller passes in the type and the
 * flag rather than having them read from the session.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.internal.ga.CallSessionGAInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun inboundCallSuccessLog(
    callType: CinnoxCallSession.CallType,
    isVideoCall: Boolean,
    context: Context,
    callSession: M800CallSession,
    mcSource: M800AnalyticsParam.McSource,
    currentTransactionId: String,
    currentCandidateInfo: CallSessionGAInfo.CandidateInfo,
    callInfo: LiveConnectCallInfo
) {
    // Branches are checked in order, and a call type that is neither ONNET nor OFFNET sends
    // nothing.
    when {
        callType == CinnoxCallSession.CallType.ONNET && !isVideoCall -> {
            // Audio call logging runs in its own IO scope instead of suspending the caller
            CoroutineScope(Dispatchers.IO).launch {
                // The audio helper takes callInfo third, while the other helpers take it last.
                LiveConnectGaHelper.sendInboundAudioCallEventLog(
                    context,
                    callSession,
                    callInfo,
                    mcSource,
                    currentTransactionId,
                    currentCandidateInfo
                )
            }
        }
        callType == CinnoxCallSession.CallType.ONNET && isVideoCall -> {
            // Video and off-net logs run directly in the caller's coroutine rather than being
            // launched separately.
            LiveConnectGaHelper.sendInboundVideoCallEventLog(
                context,
                callSession,
                mcSource,
                currentTransactionId,
                currentCandidateInfo,
                callInfo
            )
        }
        // Off-net calls log the same way whether or not they include video.
        callType == CinnoxCallSession.CallType.OFFNET -> {
            LiveConnectGaHelper.sendInboundOffnetCallEventLog(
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
