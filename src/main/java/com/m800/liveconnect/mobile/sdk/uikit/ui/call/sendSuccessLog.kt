package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import android.content.Context

import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectGaHelper
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.internal.ga.CallSessionGAInfo

/**
 * send conference call success event log
 *
 * [context] android context
 * [session] call session
 * [info] [CallSessionGAInfo.candidateInfo] contains call log information
 * [callInfo] [LiveConnectCallInfo] has basic call information
 * @return [Unit]
 * */
internal fun LiveConnectCallController.sendSuccessLog(
    context: Context,
    session: M800CallSession,
    info: CallSessionGAInfo,
    callInfo: LiveConnectCallInfo?
) {
    // This runs for any session it is given, with no check of direction or conference flag, and
    // always sends the current ongoing conference id.
    LiveConnectGaHelper.sendConferenceCallSuccessEventLog(
        context,
        session,
        info.callId,
        info.candidateInfo,
        ongoingConferenceId,
        callInfo
    )
}
