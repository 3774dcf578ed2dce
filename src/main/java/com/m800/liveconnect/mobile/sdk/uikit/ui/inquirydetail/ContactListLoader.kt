/*
 * Loads contacts for a fixed service name and list of eids by calling ContactUtils.getContacts,
 * passing the caller's deferred inside a ContactListCallback so the result can be awaited
 * elsewhere.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ContactListCallback
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.sdk.core.internal.contact.M800Contact
import kotlinx.coroutines.CompletableDeferred

internal class ContactListLoader(private val serviceName: String, private val eids: List<String>) {

    suspend operator fun invoke(deferred: CompletableDeferred<List<M800Contact>>) {
        ContactUtils.getContacts(serviceName, eids, ContactListCallback(deferred))
    }

}
