/*
 * Creates ExoPlayer data sources that read media through the shared ExoplayerCache and fall back
 * to a DefaultDataSourceFactory, whose HTTP requests use a DefaultHttpDataSource with the user
 * agent "Exoplayer".
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import android.content.Context
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource

class LocalCacheDataSourceFactory(private val context: Context) : DataSource.Factory {
    var dataSourceFactory: DefaultDataSourceFactory
    override fun createDataSource(): DataSource {
        // FLAG_BLOCK_ON_CACHE waits while another reader holds the cache lock for the same
        // content; FLAG_IGNORE_CACHE_ON_ERROR reads straight from upstream after a cache error.
        val cacheDataSource = CacheDataSource(
            ExoplayerCache.getInstance(
                context,
            ),
            dataSourceFactory.createDataSource(),
            CacheDataSource.FLAG_BLOCK_ON_CACHE or CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,
        )

        return cacheDataSource
    }

    init {
        dataSourceFactory =
            DefaultDataSourceFactory(
                context,
                DefaultHttpDataSource.Factory()
                    .setUserAgent("Exoplayer"),
            )
    }
}
