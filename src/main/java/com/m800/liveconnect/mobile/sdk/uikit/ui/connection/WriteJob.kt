/*
 * Calls writeToCache for each write request that passes throttleLatest with a one-second window.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import com.m800.sdk.core.internal.util.throttleLatest

internal suspend fun ConnectionViewModel.writeJob() {
    writeCacheFlow.throttleLatest(1000L).collect {
        writeToCache()
    }
}
