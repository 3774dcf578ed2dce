package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.liveconnect.mobile.sdk.uikit.data.cache.LiveConnectCacheManager

/**
 * Save given string set JSON string to cache
 */
internal suspend fun applyCustomStrings(strings: String): Boolean {
    // The JSON text is not validated here; fetchCustomStringSet parses it on read.
    return LiveConnectCacheManager.putStringList(CustomManager.serviceName ?: return false, "white_label_string", listOf(strings))
}
