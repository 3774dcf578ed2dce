/*
 * Pairs a LiveConnectEngagement with a caller name; both are required and read-only.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

import com.m800.sdk.core.visitor.LiveConnectEngagement

data class EngagementListData(
    val engagement: LiveConnectEngagement,
    val callerName: String,
)
