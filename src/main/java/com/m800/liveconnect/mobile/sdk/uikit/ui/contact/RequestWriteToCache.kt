/*
 * Queues contacts for a deferred cache write and starts a write job only when none is active.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.contact.M800Contact
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun requestWriteToCache(scope: CoroutineScope, list: List<M800Contact>, serviceName: String) {
    scope.launch {
        // Keyed by eId, so a repeated eId replaces the pending contact, and contacts without an
        // eId are dropped.
        list.forEach { contact ->
            contact.eId?.let {
                ContactCacheManager.waitToWriteMap[it] = contact
            }
        }
        // A running write job picks up the pending contacts, so no new job is started
        val isWriteOnGoing = ContactCacheManager.writeJob != null && ContactCacheManager.writeJob?.isActive == true
        if (isWriteOnGoing) {
            logger.d("ContactCM", "requestWriteToCache onGoing")
            return@launch
        }
        // Launched inside the outer coroutine, so it runs in the given scope and is cancelled
        // along with it.
        ContactCacheManager.writeJob = launch {
           writeContactCacheBatch(serviceName)
        }
    }
}
