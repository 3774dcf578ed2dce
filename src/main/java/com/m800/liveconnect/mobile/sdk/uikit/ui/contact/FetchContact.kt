/*
 * Looks up one contact by eid through ContactCacheManager and hands the first match, or null, to
 * the callback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.sdk.core.internal.contact.M800Contact
import kotlin.jvm.internal.Ref

internal suspend fun fetchContact(
    serviceName: String,
    eid: String,
    callback: (M800Contact?) -> Unit
) {
    val contact = Ref.ObjectRef<M800Contact?>()

    ContactCacheManager.getContacts(
        serviceName,
        listOf(eid),
        ContactListCallback(contact, callback)
    )
}
