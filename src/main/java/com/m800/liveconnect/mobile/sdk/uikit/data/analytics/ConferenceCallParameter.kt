/*
 * Holds the optional values for one conference call analytics event. Compared with the common call
 * fields, it adds who ended the call, an amount and a conference id, and it has no recording
 * field.
 */
package com.m800.liveconnect.mobile.sdk.uikit.data.analytics

import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam.CallType
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam.EndBy
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam.McSource
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam.Status

/**
 * Only amount is non-null, and it defaults to 0 when omitted; every other field defaults to null,
 * so callers set values by name.
 */
data class ConferenceCallParameter(
        val mcSource: McSource? = null,
        val status: Status? = null,
        val duration: Double? = null,
        val callId: String? = null,
        val endBy: EndBy? = null,
        val type: CallType? = null,
        val amount: Int = 0,
        val errorType: String? = null,
        val errorReason: String? = null,
        val localCandidateType: String? = null,
        val localCandidateProtocol: String? = null,
        val remoteCandidateType: String? = null,
        val remoteCandidateProtocol: String? = null,
        val conferenceId: String? = null
)
