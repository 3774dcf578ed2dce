/*
 * Looks up contacts for several eids through ContactCacheManager and passes the resulting list to
 * the callback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.sdk.core.internal.contact.M800Contact
import kotlin.jvm.internal.Ref

internal  suspend fun fetchContacts(
    serviceName: String,
    eIds: List<String>,
    callback: (List<M800Contact>?) -> Unit
) {
    val contactList = Ref.ObjectRef<List<M800Contact>?>()
    // This is the value ContactsCallback passes on when the lookup gives a null list.
    contactList.element = emptyList()

    ContactCacheManager.getContacts(
        serviceName,
        eIds,
        ContactsCallback(callback,contactList)
    )
}
