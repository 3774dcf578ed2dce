/*
 * Refreshes the cache with the signed-in user's own contact by awaiting fetchCurrentUserContacts
 * and storing a non-empty result under serviceName.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.contact.M800ContactManager
import com.m800.sdk.core.util.deferize

internal suspend fun updateCurrentUserContact(contactMgr: M800ContactManager, serviceName: String) {
    // With no default instance or user, this is null and the filter gets eIds = null.
    val currentUserEid = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId
    val list = deferize<List<M800Contact>?>() {
        fetchCurrentUserContacts(this, contactMgr, currentUserEid)
    }.await() ?: return
    if (list.isEmpty()) return
    ContactCacheManager.putContacts(serviceName, list)
}
