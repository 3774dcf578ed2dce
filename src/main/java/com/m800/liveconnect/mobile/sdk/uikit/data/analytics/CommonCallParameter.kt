/*
 * Holds the optional values for one call analytics event: source, recording, duration, call id,
 * status, error details, local and remote candidate type and protocol, and call type.
 */
package com.m800.liveconnect.mobile.sdk.uikit.data.analytics

import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam.CallType
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam.McSource
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam.Recording
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam.Status

/**
 * Every field defaults to null, so callers pass only the values they have by name, and copy() can
 * add values later.
 */
data class CommonCallParameter(
        val mcSource: McSource? = null,
        val recording: Recording? = null,
        val duration: Double? = null,
        val callId: String? = null,
        val status: Status? = null,
        val errorType: String? = null,
        val errorReason: String? = null,
        val localCandidateType: String? = null,
        val localCandidateProtocol: String? = null,
        val remoteCandidateType: String? = null,
        val remoteCandidateProtocol: String? = null,
        val callType: CallType? = null
)
