package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.liveconnect.mobile.sdk.uikit.data.cache.LiveConnectCacheManager

/**
 * Save given [List] of [CustomManager.ImageInfo] to cache
 */
internal suspend fun applyCustomImages(images: List<CustomManager.ImageInfo>): Boolean {
    // The whole list replaces any earlier image set; fetchCustomImageSetData reads it back.
    return LiveConnectCacheManager.putParcelableList(CustomManager.serviceName ?: return false, "white_label_image", images)
}
