package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.liveconnect.mobile.sdk.uikit.data.cache.LiveConnectCacheManager

/**
 * Save given color set JSON string to cache
 */
internal suspend fun applyCustomColors(colors: String): Boolean {
    // The whole JSON set is stored as a one-element list, replacing any earlier set.
    return LiveConnectCacheManager.putStringList(CustomManager.serviceName ?: return false, "white_label_color", listOf(colors))
}
