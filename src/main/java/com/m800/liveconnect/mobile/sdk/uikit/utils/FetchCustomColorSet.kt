/*
 * Reads the first cached string stored under serviceName and "white_label_color" and parses it as
 * JSON. Returns null when serviceName is null or nothing is cached.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.liveconnect.mobile.sdk.uikit.data.cache.LiveConnectCacheManager
import org.json.JSONObject

/**
 * Get saved [JSONObject] color set from cache
 */
internal suspend fun fetchCustomColorSetData(): JSONObject? {
    return LiveConnectCacheManager.getStringList(CustomManager.serviceName ?: return null, "white_label_color")?.firstOrNull()?.run { JSONObject(this) }
}
