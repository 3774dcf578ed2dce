/*
 * Fetches contacts for the given eIds through ContactCacheManager, writes them to the cache and
 * hands the first one to the caller. The result goes both into the shared ref and to the callback.
 * The eId is then marked found or not found in noneContacts.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.sdk.core.internal.contact.M800Contact
import kotlin.jvm.internal.Ref

internal suspend fun getContactCoroutine(
    fetchEIds: List<String>,
    serviceName: String,
    contact: Ref.ObjectRef<M800Contact?>,
    callback: (M800Contact?, Throwable?) -> Unit,
    eId: String
) {
    // With an empty list nothing is fetched, cached or marked, and the callback never runs.
    if (fetchEIds.size <= 0) return
    val tempServerContacts: ArrayList<M800Contact> = ArrayList()
    // fetch the contacts
    val cts = ContactCacheManager.fetchContacts(serviceName = serviceName, eids = fetchEIds)
    tempServerContacts.addAll(cts)

    ContactCacheManager.requestWriteToCache(serviceName = serviceName, list = tempServerContacts)
    // Only the first fetched contact is kept. This is null when nothing came back, and the
    // callback then receives null.
    contact.element = tempServerContacts.firstOrNull()
    callback(contact.element, null)
    // update the none found marks
    if (tempServerContacts.isNotEmpty()) {
        ContactCacheManager.noneContacts.remove(eId)
    } else {
        // mark none found
        ContactCacheManager.noneContacts.add(eId)
    }
}
