/*
 * Fills contactList from the cache for a service. It reads the cached user IDs, waits for
 * ContactCacheManager to turn them into contacts, then posts them only if the list is still empty.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.liveconnect.mobile.sdk.uikit.data.cache.LiveConnectCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.util.deferize

suspend fun ContactListViewModel.loadContactListFromCacheBlock(serviceName: String) {
    // With no cached ID list there is nothing to restore, so the function returns before any
    // lookup.
    val cacheUserIds: List<String> = LiveConnectCacheManager.getStringList(serviceName, "frag_group_contact_cache")
        ?: return
    val contacts: List<M800Contact>? = deferize {
        ContactCacheManager.getContacts(serviceName, cacheUserIds) { result, _ ->
            complete(result)
        }
    }.await()
    // The list is replaced only when it is null or empty, so cached data never overwrites a list
    // that already holds contacts.
    if ((this@loadContactListFromCacheBlock.contactList.value.isNullOrEmpty()) && contacts != null) {
        getLogger().i("LC#CoroutineScope", "loadContactListFromCache size: ${contacts.size}")
        this@loadContactListFromCacheBlock.contactList.postValue(contacts.map {
            ContactViewModel(
                modelType = ContactViewModel.ModeType.Contact,
                contact = it
            )
        })
    }
}
