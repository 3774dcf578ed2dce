package com.m800.liveconnect.mobile.sdk.uikit.ui.plan

import android.content.Context

import com.m800.sdk.core.internal.plan.LiveConnectConfig

/**
 * Return Config information
 * @see UpgradeCacheManager.fetchConfigInfo
 * @param context Context
 * @return LiveConnectConfig?
 */
internal suspend fun deferredConfigInfo(context: Context): LiveConnectConfig? {
    // On null the cached config and the stored cache are left unchanged, and null is returned.
    val configInfo = UpgradeCacheManager.fetchConfigInfo()

    return if (configInfo != null) {
        UpgradeCacheManager.mConfigInfo = configInfo

        // write to cache
        UpgradeCacheManager.requestWriteToCache(context)

        configInfo
    } else {
        null
    }
}
