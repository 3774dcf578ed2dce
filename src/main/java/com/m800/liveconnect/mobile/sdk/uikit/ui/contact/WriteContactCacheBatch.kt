/*
 * Writes the pending contacts and the non-contact eId list for a service to the cache, and waits
 * first if the last write was recent.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import android.os.SystemClock
import com.m800.liveconnect.mobile.sdk.uikit.data.cache.LiveConnectCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import kotlinx.coroutines.delay

internal suspend fun writeContactCacheBatch(serviceName: String) {
    // The wait is a full 10 s, not what is left of it: a write 3 s after the previous one still
    // waits 10 s, which lets more contacts collect in waitToWriteMap.
    if (System.currentTimeMillis() - ContactCacheManager.lastWriteCacheTime < 10000L) {
        logger.i("ContactCM", "delay 10 seconds to write cache")
        delay(10000L)
    }
    // Stamped after the wait, so the next call measures its gap from this write.
    ContactCacheManager.lastWriteCacheTime = System.currentTimeMillis()
    val start = SystemClock.elapsedRealtime()
    val list = ContactCacheManager.waitToWriteMap.values.toList()
    LiveConnectCacheManager.putContactList(serviceName, list)
    val end = SystemClock.elapsedRealtime()
    logger.i("ContactCM", "write Contact cache size: ${ContactCacheManager.waitToWriteMap.size}, time: ${(end - start)}")
    ContactCacheManager.waitToWriteMap.clear()
    LiveConnectCacheManager.putStringList(serviceName, "key_none_contact_eids", ContactCacheManager.noneContacts.toList())
}
