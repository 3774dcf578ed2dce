/*
 * Hands out the shared LiveConnectCallController.instance each time it is invoked as a no-argument
 * function.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController

internal object CallControllerProvider : () -> LiveConnectCallController {
    override fun invoke(): LiveConnectCallController {
        return LiveConnectCallController.instance
    }
}
