/*
 * Fetches one page of contacts, appends it to the caller's groups list and posts that same list to
 * contactList.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.util.deferize

suspend fun ContactListViewModel.loadContactListBlock(
    groups: MutableList<ContactViewModel>,
    type: LiveConnectContactProviderType?,
    limit: Int,
    searchText: String?,
    loadMore: Boolean
) {
    val newContactList: List<ContactViewModel> = deferize<List<ContactViewModel>> {
        // The deferred block's own receiver is passed in, so newContactList decides when the
        // awaited list completes.
        newContactList(this@loadContactListBlock, type, limit, searchText, loadMore, this)
    }.await()
    groups.addAll(newContactList)
    this.contactList.postValue(groups)
}
