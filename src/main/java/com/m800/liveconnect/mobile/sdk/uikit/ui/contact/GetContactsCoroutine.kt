/*
 * Adds fetched contacts to the caller's list, marks each requested eId as found or not found in
 * noneContacts, caches the whole list and reports it through the callback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.sdk.core.internal.contact.M800Contact

internal suspend fun getContactsCoroutine(
    normalFetchEIds: List<String>,
    list: MutableList<M800Contact>,
    serviceName: String,
    callback: (List<M800Contact>, Throwable?) -> Unit
) {
    // With no eIds the callback still runs once, with the list unchanged.
    if(normalFetchEIds.size > 0) {
        list.addAll(ContactCacheManager.fetchContacts(serviceName = serviceName, eids = normalFetchEIds))

        // The match is checked against the whole list, so an eId already present before the fetch
        // also counts as found.
        normalFetchEIds.map { eId ->
            list.firstOrNull{ it.eId == eId }?.let {
                ContactCacheManager.noneContacts.remove(eId)
            } ?: ContactCacheManager.noneContacts.add(eId)
        }

        // The full list is written, including entries it held before this call.
        ContactCacheManager.requestWriteToCache(serviceName = serviceName, list = list)
        callback.invoke(list, null)
    } else {
        callback.invoke(list, null)
    }
}
