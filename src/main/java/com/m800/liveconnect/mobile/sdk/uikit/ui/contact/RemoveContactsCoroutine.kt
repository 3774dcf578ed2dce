/*
 * Deletes cached contacts for a service, one eId chunk per LiveConnectCacheManager call.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.liveconnect.mobile.sdk.uikit.data.cache.LiveConnectCacheManager

internal suspend fun removeContactsCoroutine(
    chunkIds: List<List<String>>,
    serviceName: String
) {
    // Chunks are deleted in order; an empty outer list deletes nothing.
    chunkIds.forEach { eIdChunk ->
        LiveConnectCacheManager.deleteContactList(serviceName, eIdChunk)
    }
}
