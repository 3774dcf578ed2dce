/*
 * Holds one lazily created ExoPlayer SimpleCache in cacheDir/exoplayer for the whole process,
 * evicting least recently used data beyond DEFAULT_CACHE_SIZE bytes; getInstance is synchronized
 * so concurrent first callers still create one instance.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import android.content.Context
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

internal object ExoplayerCache {
    private var sDownloadCache: SimpleCache? = null

    @Synchronized
    fun getInstance(context: Context): SimpleCache {
        if (sDownloadCache == null) {
            sDownloadCache = SimpleCache(
                File(context.cacheDir, "exoplayer"),
                LeastRecentlyUsedCacheEvictor(DEFAULT_CACHE_SIZE.toLong()),
            )
        }
        return sDownloadCache!!
    }

    /**
     * 1024 * 1024 * 1000 = 1,048,576,000, still below Int.MAX_VALUE, then widened to Long for the
     * evictor.
     */
    private const val DEFAULT_CACHE_SIZE = 1024 * 1024 * 1000 // 1000 MB
}
