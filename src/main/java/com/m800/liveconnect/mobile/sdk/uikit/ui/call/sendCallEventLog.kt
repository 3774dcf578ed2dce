/*
 * Reports an outbound call error to analytics, taking call id, error reason and candidate info
 * from the optional GA info plus the handling-call entry kept for that call id.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectGaHelper
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.ga.CallSessionGAInfo

/**
 * send outbound call error event log
 * */
internal suspend fun LiveConnectCallController.sendCallEventLog(
    fromType: CinnoxCallSession.CallFromType,
    includeVideo: Boolean,
    info: CallSessionGAInfo?,
    errorType: M800AnalyticsParam.ErrorType,
    mcSource: M800AnalyticsParam.McSource? = null
) {
    // With no default core instance there is no context, so the event is dropped.
    val context = LiveConnectCore.defaultInstance?.context ?: return
    // A null info sends null id, reason and candidate info, and the map lookup uses a null key.
    LiveConnectGaHelper.sendOutboundCallErrorEventLog(
        context,
        fromType,
        includeVideo,
        info?.callId,
        errorType.value,
        info?.errorReason,
        mcSource,
        info?.candidateInfo,
        handlingCallMap[info?.callId]
    )
}
