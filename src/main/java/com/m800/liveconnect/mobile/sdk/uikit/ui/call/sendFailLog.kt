package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import android.content.Context

import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectGaHelper
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.internal.ga.CallSessionGAInfo

/**
 * [session] call session.
 * [context] android context.
 * [info] contains call GA information.
 * [callInfo] [LiveConnectCallInfo] has basic call information.
 * send call failed event log.
 * If [M800CallSession.callInfo] direction is [CinnoxCallSession.Direction.OUTGOING]
 * call [LiveConnectGaHelper.sendOutboundCallFailEventLog], else
 * if [M800CallSession.callInfo] direction is [CinnoxCallSession.Direction.INCOMING]
 * call [LiveConnectGaHelper.sendInboundCallFailEventLog]
 * @return [Unit]
 * */
internal suspend fun LiveConnectCallController.sendFailLog(
    session: M800CallSession,
    context: Context,
    info: CallSessionGAInfo,
    callInfo: LiveConnectCallInfo?
) {
    // Conference calls are not told apart here, so every outgoing failure goes to the outbound
    // fail log. Directions other than outgoing or incoming log nothing.
    if (session.callInfo.direction == CinnoxCallSession.Direction.OUTGOING) {
        // Unlike the error log there is no error type argument; the failure is described only by
        // the session's error reason.
        LiveConnectGaHelper.sendOutboundCallFailEventLog(
            context,
            session.callInfo.callFromType,
            session.isIncludeVideo,
            info.callId,
            info.errorReason,
            mLastCallMcSourceTypes[session.callInfo.roomId],
            info.candidateInfo,
            callInfo,
        )
    } else if (session.callInfo.direction == CinnoxCallSession.Direction.INCOMING) {
        // The media source is keyed by room id and may be null when none was recorded.
        LiveConnectGaHelper.sendInboundCallFailEventLog(
            context,
            session.callInfo.callFromType,
            session.isIncludeVideo,
            info.callId,
            info.errorReason,
            mLastCallMcSourceTypes[session.callInfo.roomId],
            info.candidateInfo,
            callInfo,
        )
    }
}
