/*
 * Fetches one page of contacts from the view model's contact manager, starting at
 * model.contactOffset. It keeps only contacts with an unknown role or an activated or suspended
 * staff status, and completes the given deferred with ContactViewModel rows. Kept contacts go into
 * ContactCacheManager, and on a first load their eIds are also stored in the string-list cache on
 * an IO coroutine. In the callback, each outcome completes the deferred: an error or a null
 * response completes it with an empty list.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.liveconnect.mobile.sdk.uikit.data.cache.LiveConnectCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.M800ContactFilter
import com.m800.sdk.core.internal.staff.LiveConnectRole
import com.m800.sdk.core.internal.staff.LiveConnectStaffStatus

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun newContactList(
    model: ContactListViewModel,
    type: LiveConnectContactProviderType?,
    limit: Int,
    searchText:String?,
    loadMore:Boolean,
    complete: CompletableDeferred<List<ContactViewModel>>
) {
    model.contactMgr?.getContacts( filter = M800ContactFilter(ContactUtils.getFilterProviders(type), offset = model.contactOffset, limit = limit, search = searchText)) { resp, throwable ->
        if(throwable!=null){
            logger.errorException(complete.TAG,"phonebook - loadContact fail.",throwable)
            complete.complete(listOf())
            return@getContacts
        }
        // Keeps contacts with an unknown role or an activated or suspended staff status
        val list = resp?.filter { !(it.role != LiveConnectRole.UNKNOWN && it.staffStatus != LiveConnectStaffStatus.ACTIVATED && it.staffStatus != LiveConnectStaffStatus.SUSPENDED) }
        if (list != null) {
            val connectServiceName = model.serviceName
            if (connectServiceName!=null && connectServiceName.isNotEmpty()) {
                ContactCacheManager.putContacts(connectServiceName, list)
                // Only a first-page load records its ids under frag_group_contact_cache; load-more
                // pages are cached as contacts only.
                if (!loadMore) {
                    CoroutineScope(Dispatchers.IO).launch {
                        val eIds = ArrayList<String>()
                        list.forEach {
                            if (it.eId != null) {
                                eIds.add(it.eId!!)
                            }
                        }
                        LiveConnectCacheManager.putStringList(
                            connectServiceName,
                            "frag_group_contact_cache", eIds)
                    }
                }
            }
            // The offset advances by the unfiltered page size
            model.contactOffset += resp?.size ?: 0
            // For example, a page of 20 with 3 contacts filtered out returns 17 rows while
            // contactOffset grows from 0 to 20, so the next page does not fetch the dropped ones
            // again.
            logger.i(complete.TAG,"phonebook - loadContact $loadMore, ${model.contactOffset}, $type")
            val listContact = list.map { ContactViewModel(ContactViewModel.ModeType.Contact,contact = it) }
            complete.complete(listContact)
        } else {
            complete.complete(listOf())
        }
    }
}
