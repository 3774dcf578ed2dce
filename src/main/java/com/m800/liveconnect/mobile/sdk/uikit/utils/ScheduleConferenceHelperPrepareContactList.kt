/*
 * Looks up contacts for the given participant EIDs and completes the deferred with only the
 * STAFF-provider ones. A coroutine can then await this callback-based lookup.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.M800Contact

import kotlinx.coroutines.CompletableDeferred

fun prepareContactList(serviceID: String, participantEIDList: List<String>, deferred: CompletableDeferred<List<M800Contact>?>) {
    ContactUtils.getContacts(
        serviceID,
        participantEIDList
    ) {
        // A null result from getContacts completes the deferred with null rather than an empty
        // list.
        deferred.complete(it?.filter { contact ->
            contact.provider == LiveConnectContactProviderType.STAFF
        })
    }
}
