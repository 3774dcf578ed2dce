/*
 * Fetches the config from the plan manager and completes the deferred with it, caching a non-null
 * config in UpgradeCacheManager.mConfigInfo first. As with billing, a throwable is only logged and
 * does not override a returned config.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.plan

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.plan.LiveConnectConfig
import kotlinx.coroutines.CompletableDeferred

fun fetchConfigInfo(deferred: CompletableDeferred<LiveConnectConfig?>) {
    LiveConnectCore.getDefaultInstance()?.planManager?.getConfig { config: LiveConnectConfig?, throwable: Throwable? ->
        val tag = "LC#" + CompletableDeferred::class.java.simpleName
        if (throwable != null) {
            logger.e(tag, "Failed to refresh Config", throwable)
        }
        config?.let {
            UpgradeCacheManager.mConfigInfo = it
            logger.i(
                    tag, "fetchConfigInfo  = " + it.signUpInfo
                    + ", status = " + it.status + " "
            )
            deferred.complete(it)
        } ?: run {
            deferred.complete(null)
        }
    } ?: run {
        // This is reached when no default instance or plan manager exists, so the awaiting caller
        // still resumes, with null.
        deferred.complete(null)
    }

}
