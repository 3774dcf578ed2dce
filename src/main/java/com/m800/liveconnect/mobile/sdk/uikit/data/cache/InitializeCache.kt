/*
 * Clears expired rows and then removes old-version databases, in sequence on the calling
 * coroutine; initialize launches the same two steps in the other order.
 */
package com.m800.liveconnect.mobile.sdk.uikit.data.cache

import android.content.Context

internal suspend fun initializeCache(context: Context) {
    LiveConnectCacheManager.clearExpired()
    LiveConnectCacheManager.deleteDeprecatedDatabase(context)
}
