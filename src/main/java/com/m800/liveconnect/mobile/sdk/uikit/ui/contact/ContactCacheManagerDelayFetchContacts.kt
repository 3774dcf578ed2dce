/*
 * Batches contact lookups so that at most one fetch job is tracked in ContactCacheManager at a
 * time. Ids wait in waitToFetchEid. A job that starts within 30 seconds of the previous fetch
 * first waits out 30 seconds. It then fetches the queued ids, writes the results to the cache and
 * records the ids that came back empty in noneContacts.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.contact.M800Contact
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal fun launchDelayFetchContacts(
    scope: CoroutineScope,
    eids: List<String>,
    serviceName: String
) {
    eids.forEach { eid ->
        ContactCacheManager.waitToFetchEid.add(eid)
    }
    // While a job runs, this call only queues the ids, which the running job or its follow-up job
    // will fetch.
    if ((ContactCacheManager.delayFetchContactJob?.isActive) == true) {
        getLogger().d("ContactCM", "delay FetchContacts onGoing")
        return
    }
    ContactCacheManager.delayFetchContactJob = scope.launch {
        if (System.currentTimeMillis() - ContactCacheManager.lastDelayFetchContactTime < 30000) {
            getLogger().i("ContactCM", "delay 30 seconds to fetch contact")
            delay(30000)
        }
        val tempContacts = mutableListOf<M800Contact>()
        // Only this snapshot leaves the queue, so ids added during the fetch stay queued.
        val tmpEids = ContactCacheManager.waitToFetchEid.toList()
        tempContacts.addAll(ContactCacheManager.fetchContacts(serviceName, tmpEids))
        ContactCacheManager.requestWriteToCache(serviceName, tempContacts)

        tmpEids.forEach { fetchEid ->
            val queriedContact = tempContacts.firstOrNull {
                it.eId == fetchEid
            }
            if (queriedContact != null) {
                ContactCacheManager.noneContacts.remove(fetchEid)
            } else {
                ContactCacheManager.noneContacts.add(fetchEid)
            }
            ContactCacheManager.waitToFetchEid.remove(fetchEid)
        }
        ContactCacheManager.lastDelayFetchContactTime = System.currentTimeMillis()
        // Ids queued during the fetch found this job active and started none, so the next job
        // starts here for them.
        if (ContactCacheManager.waitToFetchEid.isNotEmpty()) {
            // The current job is still active here, so without this reset the call below would
            // return early.
            ContactCacheManager.delayFetchContactJob = null
            launchDelayFetchContacts(scope, emptyList(), serviceName)
        }
    }
}
