/*
 * Carries the call handling state to CallFragment, plus optional info read only in VIDEO state for
 * switching from audio.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController.CallHandlingState
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

data class CallPageArgs(
    val callHandlingState: CallHandlingState,
    val switchToVideoInfo: SwitchToVideoInfo? = null
): PageArgs()
