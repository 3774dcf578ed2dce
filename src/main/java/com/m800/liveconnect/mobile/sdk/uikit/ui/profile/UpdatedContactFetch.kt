/*
 * Starts an asynchronous contact lookup filtered by one external id; FetchContactsCallback
 * delivers the result to the CompletableDeferred.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.contact.M800ContactFilter

import kotlinx.coroutines.CompletableDeferred

/**
 * Fetches the contacts with the external id [eid] for [VisitorProfileViewModel.updatedContact].
 */
internal class UpdatedContactFetch(private val model: VisitorProfileViewModel, private val eid: String?, private val deferred: CompletableDeferred<List<M800Contact>?>) {
    fun run() {
        // Returns without fetching when the view model has no contact manager, leaving deferred
        // uncompleted.
        val manager = model.contactMgr ?: return
        // A null eid is passed to the filter as an empty string, alongside the provider list from
        // ContactUtils.
        val filter = M800ContactFilter(
                ContactUtils.getFilterProviders(),
                eIds = eid ?: "")
        manager.getContacts(filter, FetchContactsCallback(deferred))
    }
}
