/*
 * Logs a failed visitor configuration request under the tag LcVisitorMgr; it matches
 * requestConfiguration's callback type, ignores the configuration, and does nothing when error is
 * null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.visitor

import com.m800.sdk.core.logger.LiveConnectLogger
import com.m800.sdk.core.visitor.LiveConnectVisitorConfiguration

object ConfigUpdatedHandler : (LiveConnectVisitorConfiguration?, Throwable?) -> Unit {
    override fun invoke(configuration: LiveConnectVisitorConfiguration?, error: Throwable?) {
        error?.let { exception ->
            LiveConnectLogger.shareInstance().errorException(
                "LcVisitorMgr",
                "getConfiguration error",
                exception
            )
        }
    }
}
