/*
 * Fetches a usage quota of the given type through UpgradeCacheManager, stores a non-null result in
 * the field matching that type, asks for a cache write and returns the result unchanged.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.plan

import android.content.Context

import com.m800.sdk.core.internal.plan.LiveConnectUsage

/**
 * Return storage quota
 * @see UpgradeCacheManager.fetchStorageQuota
 * @param usageType Type
 * @param context Context
 * @return LiveConnectUsage?
 */
internal suspend fun deferredStorageQuota(usageType: LiveConnectUsage.Type, context: Context): LiveConnectUsage? {
    val usageQuota = UpgradeCacheManager.fetchStorageQuota(usageType)
    // A null result leaves every quota field as it was and skips the cache write, while types
    // other than the four listed still trigger the write.
    if (usageQuota != null) {
       when (usageType) {
           LiveConnectUsage.Type.CALL -> UpgradeCacheManager.mFreeCallQuota = usageQuota
           LiveConnectUsage.Type.FILE -> UpgradeCacheManager.mStorageQuota = usageQuota
           LiveConnectUsage.Type.CUSTOMER -> UpgradeCacheManager.mCustomerQuota = usageQuota
           LiveConnectUsage.Type.STAFF -> UpgradeCacheManager.mStaffQuota = usageQuota
           else -> {
               // Ignore
           }

           }


            // write to cache
            UpgradeCacheManager.requestWriteToCache(context)
        }


    return usageQuota
}
