/*
 * Completes the deferred with only the contacts whose provider is STAFF. An empty or all-non-staff
 * list gives an empty list, and a null list gives null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.M800Contact
import kotlinx.coroutines.CompletableDeferred

class StaffContactsCallback(
    private val deferred: CompletableDeferred<List<M800Contact>?>,
) : (List<M800Contact>?) -> Unit {
    override fun invoke(contacts: List<M800Contact>?) {
        val staffContacts = contacts?.filter { contact ->
            contact.provider == LiveConnectContactProviderType.STAFF
        }
        deferred.complete(staffContacts)
    }

}
