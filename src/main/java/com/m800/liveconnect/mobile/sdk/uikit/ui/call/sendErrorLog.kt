package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import android.content.Context

import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectGaHelper
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.internal.ga.CallSessionGAInfo

/**
 * send call error event log.
 * If conference call is true，and [CinnoxCallSession.Direction] is [CinnoxCallSession.Direction.OUTGOING]
 * or [CinnoxCallSession.Direction.INCOMING]
 * send [LiveConnectGaHelper.sendOutboundConferenceCallErrorEventLog]，
 * if conference call is false，and [CinnoxCallSession.Direction] is [CinnoxCallSession.Direction.OUTGOING]
 * send [LiveConnectGaHelper.sendOutboundCallErrorEventLog]，
 * else if conference call is false，and [CinnoxCallSession.Direction] is [CinnoxCallSession.Direction.INCOMING]
 * send [LiveConnectGaHelper.sendInboundCallErrorEventLog]
 *
 * [session] call session.
 * [context] android context.
 * [info] contains call GA information.
 * [errorTypeValue] error type value.
 * [callInfo]: [LiveConnectCallInfo] has basic call information.
 *
 * @return [Unit]
 * */
internal suspend fun LiveConnectCallController.sendErrorLog(
    session: M800CallSession,
    context: Context,
    info: CallSessionGAInfo,
    errorTypeValue: String,
    callInfo: LiveConnectCallInfo?
) {
    // Only outgoing and incoming directions are logged; any other direction sends nothing.
    if (session.callInfo.direction == CinnoxCallSession.Direction.OUTGOING) {
        // Conference calls report through the conference helper with the ongoing conference id,
        // and carry no call-from type, video flag or call info.
        if (session.isConferenceCall) {
            LiveConnectGaHelper.sendOutboundConferenceCallErrorEventLog(
                context,
                info.callId,
                errorTypeValue,
                info.errorReason,
                mLastCallMcSourceTypes[session.callInfo.roomId],
                info.candidateInfo,
                ongoingConferenceId
            )
        } else {
            // The media source is looked up by room id and may be null when none was recorded for
            // that room.
            LiveConnectGaHelper.sendOutboundCallErrorEventLog(
                context,
                session.callInfo.callFromType,
                session.isIncludeVideo,
                info.callId,
                errorTypeValue,
                info.errorReason,
                mLastCallMcSourceTypes[session.callInfo.roomId],
                info.candidateInfo,
                callInfo,
            )
        }

    } else if (session.callInfo.direction == CinnoxCallSession.Direction.INCOMING) {
        // Incoming conference calls also use the outbound conference helper, so conference errors
        // are logged the same way in both directions.
        if (session.isConferenceCall) {
            LiveConnectGaHelper.sendOutboundConferenceCallErrorEventLog(
                context,
                info.callId,
                errorTypeValue,
                info.errorReason,
                mLastCallMcSourceTypes[session.callInfo.roomId],
                info.candidateInfo,
                ongoingConferenceId
            )
        } else {
            // Incoming one-to-one calls take the same arguments as the outgoing branch but go to
            // the inbound helper.
            LiveConnectGaHelper.sendInboundCallErrorEventLog(
                context,
                session.callInfo.callFromType,
                session.isIncludeVideo,
                info.callId,
                errorTypeValue,
                info.errorReason,
                mLastCallMcSourceTypes[session.callInfo.roomId],
                info.candidateInfo,
                callInfo,
            )
        }

    }
}
