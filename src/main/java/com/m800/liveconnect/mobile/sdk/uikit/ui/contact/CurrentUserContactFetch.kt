/*
 * Turns the callback-based contact lookup into a CompletableDeferred, so a coroutine can await the
 * staff contact record matching the current user's eid.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.contact.M800ContactFilter
import com.m800.sdk.core.internal.contact.M800ContactManager
import kotlinx.coroutines.CompletableDeferred

internal fun fetchCurrentUserContacts(deferred: CompletableDeferred<List<M800Contact>?>,
                                      contactMgr: M800ContactManager,
                                      myEid: String?) {
    contactMgr.getContacts(M800ContactFilter(providers = ContactUtils.getFilterProviders(LiveConnectContactProviderType.STAFF),
            eIds = myEid)) { list, e ->
        e?.let {
            getLogger().errorException("LC#CompletableDeferred", "get current user Contact fail.", e)
        }
        // Completes after logging any error, so an awaiting caller resumes whether or not the
        // lookup failed, with whatever list the callback gave, possibly null.
        deferred.complete(list)
    }
}
