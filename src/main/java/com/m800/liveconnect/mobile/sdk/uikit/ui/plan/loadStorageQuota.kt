/*
 * Requests one type of usage record from the default core's plan manager, copies a non-null record
 * into the matching UpgradeCacheManager field and completes the receiving deferred with it. Unlike
 * deferredStorageQuota, it never requests a cache write.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.plan

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.plan.LiveConnectUsage

import kotlinx.coroutines.CompletableDeferred

internal suspend fun CompletableDeferred<LiveConnectUsage?>.loadStorageQuota(usageType: LiveConnectUsage.Type) {
    val planManager = LiveConnectCore.getDefaultInstance()?.planManager
    if (planManager != null) {
        planManager.getUsage(usageType) { usage, e ->
            if (e != null) {
                // An error is only logged, and completion still follows the usage value, so a
                // non-null usage sent with an error is cached and returned.
                getLogger().e(
                    "LC#${CompletableDeferred::class.java.simpleName}",
                    "Failed to refresh usage quota type = $usageType ",
                    e)
            }
            if (usage != null) {
                // The cache field is set before completing, so a caller resuming from await
                // already sees the new value.
                when (usageType) {
                    LiveConnectUsage.Type.CALL -> {
                        // update cache
                        UpgradeCacheManager.mFreeCallQuota = usage
                    }
                    LiveConnectUsage.Type.FILE -> {
                        // update cache
                        UpgradeCacheManager.mStorageQuota = usage
                    }
                    LiveConnectUsage.Type.CUSTOMER -> {
                        // update cache
                        UpgradeCacheManager.mCustomerQuota = usage
                    }
                    LiveConnectUsage.Type.STAFF -> {
                        // update cache
                        UpgradeCacheManager.mStaffQuota = usage
                    }
                    else -> {

                    }
                }

                this.complete(usage)
            } else {
                this.complete(null)
            }

        }
    } else {
        // With no core or plan manager, getUsage is never called.
        complete(null)
    }
}
