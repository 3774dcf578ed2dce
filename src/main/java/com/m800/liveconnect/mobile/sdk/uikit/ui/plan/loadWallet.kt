/*
 * Completes the receiving deferred with the default core's wallet, or with null when the core or
 * plan manager is absent or getWallet reports an error.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.plan

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.plan.LiveConnectWallet

import kotlinx.coroutines.CompletableDeferred

internal suspend fun CompletableDeferred<LiveConnectWallet?>.loadWallet() {
    val planManager = LiveConnectCore.getDefaultInstance()?.planManager
    if (planManager != null) {
        planManager.getWallet { wallet, e ->
            if (e != null) {
                // On error the wallet argument is ignored, and null is delivered after the
                // exception is logged.
                getLogger().errorException(
                    "LC#${CompletableDeferred::class.java.simpleName}",
                    "getWallet error",
                    e)
                complete(null)
            } else {
                complete(wallet)
            }
        }
    } else {
        complete(null)
    }
}
