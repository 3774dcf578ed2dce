/*
 * Asks the default core instance's plan manager for billing data and reports the outcome through
 * the given deferred, so a coroutine can await it. A non-null result is first stored in
 * UpgradeCacheManager.mBillingInfo. An error is only logged: a billing object that arrives
 * together with a throwable still completes the deferred.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.plan

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.plan.LiveConnectBilling
import kotlinx.coroutines.CompletableDeferred

fun fetchBillingInfo(deferred: CompletableDeferred<LiveConnectBilling?>) {
    LiveConnectCore.getDefaultInstance()?.planManager?.getBilling(
            fun(
                    liveConnectBilling: LiveConnectBilling?,
                    throwable: Throwable?,
            ) {
                val tag = "LC#" + CompletableDeferred::class.java.simpleName
                if (throwable != null) {
                    logger.e(tag, "fetchBillingInfo, failed to get billing", throwable)
                }
                if (liveConnectBilling != null) {
                    logger.i(tag, "fetchBillingInfo, featureSetting=" + liveConnectBilling.featureSetting)
                    UpgradeCacheManager.mBillingInfo = liveConnectBilling
                    // The cache is written before completion, so a coroutine resumed by this call
                    // can already read mBillingInfo.
                    deferred.complete(liveConnectBilling)
                } else {
                    logger.e(tag, "fetchBillingInfo, result is null")
                    deferred.complete(null)
                }
            })
            ?: kotlin.run {
                val tag = "LC#" + CompletableDeferred::class.java.simpleName
                logger.e(tag, "fetchBillingInfo, LiveConnectCore is null")
                // This runs when the safe-call chain yields null, such as when there is no default
                // instance or plan manager; completing with null keeps an awaiting caller from
                // suspending indefinitely.
                deferred.complete(null)
            }

}
