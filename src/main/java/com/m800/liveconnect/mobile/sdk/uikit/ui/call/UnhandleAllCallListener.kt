/*
 * One-shot CallHandlingListener for waiting until no call is handled. On the first NONE state it
 * cancels the fallback timer, unregisters itself from the controller and reports success; every
 * other state is ignored.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import java.util.Timer

internal class UnhandleAllCallListener(
    private val timer: Timer,
    private val controller: LiveConnectCallController,
    private val callback: (Boolean) -> Unit
) : LiveConnectCallController.CallHandlingListener {
    override fun onCallHandlingStateChange(
        state: LiveConnectCallController.CallHandlingState,
        callInfos: List<LiveConnectCallInfo>?
    ) {
        if (state == LiveConnectCallController.CallHandlingState.NONE) {
            logger.i("LC#LiveConnectCallController", "unhandleAllCall, all end")
            timer.cancel()
            controller.unregisterCallHandlingListener(this)
            callback(true)
        }
    }
}
