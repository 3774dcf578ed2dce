package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.debug

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

/**
 * Arguments of the call debug detail page: every value recorded for one debug row.
 */
data class CallDebugDetailListArgs(
    val valueList: List<DebugInfo>
) : PageArgs()
