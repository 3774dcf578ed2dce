/*
 * Navigation arguments that carry an analytics McSource value into a call page.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

data class LiveConnectCallMcSourcePageArgs(
    val mcSource: M800AnalyticsParam.McSource
) : PageArgs()
