package com.m800.liveconnect.mobile.sdk.uikit.ui.feedback

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

/**
 * Path of a screenshot to attach when the feedback page opens; empty attaches nothing.
 */
class FeedbackArgs(
    val screenShotPath: String = ""
) : PageArgs()
