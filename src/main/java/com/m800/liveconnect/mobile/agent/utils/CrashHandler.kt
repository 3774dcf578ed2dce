/*
 * Once init has run, each non-null uncaught throwable is logged. Every throwable, null or not, is
 * then passed on to the handler that was the default before, so the usual crash handling still
 * follows.
 */
package com.m800.liveconnect.mobile.agent.utils

import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger

object CrashHandler : Thread.UncaughtExceptionHandler {
    private var defaultHandler: Thread.UncaughtExceptionHandler? = null

    override fun uncaughtException(t: Thread?, e: Throwable?) {
        e?.let {
            // Called before logging; its return value is not used.
            LiveConnectCallController.instance.isHandlingCall()

            getLogger().errorException(TAG, "uncaughtException", e)
        }
        defaultHandler?.uncaughtException(t, e)
    }

    fun init() {
        // The previous handler is saved first so that uncaughtException can pass each crash on to
        // it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }
}
