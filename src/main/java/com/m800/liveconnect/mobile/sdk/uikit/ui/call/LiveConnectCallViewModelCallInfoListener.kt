/*
 * Receives call info as a LiveConnectCallController.CallInfoListener and only logs it at info
 * level.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger

internal class LiveConnectCallViewModelCallInfoListener :
    LiveConnectCallController.CallInfoListener {
    override fun onGotCallInfo(callInfo: LiveConnectCallInfo) {
        getLogger().i(logTag, "onGotCallInfo: $callInfo")
    }
}
