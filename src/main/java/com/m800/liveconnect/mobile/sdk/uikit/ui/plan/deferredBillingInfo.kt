package com.m800.liveconnect.mobile.sdk.uikit.ui.plan

import android.content.Context

import com.m800.sdk.core.internal.plan.LiveConnectBilling

/**
 * Return Billing information
 * @see UpgradeCacheManager.fetchBillingInfo
 * @param context Context
 * @return LiveConnectBilling?
 */
internal suspend fun deferredBillingInfo(context: Context): LiveConnectBilling? {
    val billingInfo = UpgradeCacheManager.fetchBillingInfo()
    return if (billingInfo != null) {
        // The cache is updated and written only on success, so a failed fetch leaves the earlier
        // billing info in place.
        UpgradeCacheManager.mBillingInfo = billingInfo

        // write to cache
        UpgradeCacheManager.requestWriteToCache(context)

        billingInfo
    } else {
        null
    }
}
