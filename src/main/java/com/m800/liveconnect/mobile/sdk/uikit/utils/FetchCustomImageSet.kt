/*
 * Reads the cached parcelable list stored under serviceName and "white_label_image". Returns null
 * if serviceName is null, nothing is stored, or the result is not a MutableList.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.liveconnect.mobile.sdk.uikit.data.cache.LiveConnectCacheManager

/**
 * Get saved [List] of [CustomManager.ImageInfo] from cache
 */
internal suspend fun fetchCustomImageSetData(): MutableList<CustomManager.ImageInfo>? {
    return LiveConnectCacheManager.getParcelableList(CustomManager.serviceName ?: return null, "white_label_image", CustomManager.ImageInfo::class.java.classLoader) as? MutableList<CustomManager.ImageInfo>
}
