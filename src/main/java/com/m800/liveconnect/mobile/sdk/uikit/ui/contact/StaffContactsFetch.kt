/*
 * Requests a batch of staff contacts using the given offset and a fixed 200, shapes the filter by
 * two flags, and hands the callback's list to the deferred for a coroutine to await.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.contact.M800ContactFilter
import com.m800.sdk.core.internal.contact.M800ContactManager
import kotlinx.coroutines.CompletableDeferred

internal fun fetchStaffContacts(deferred: CompletableDeferred<List<M800Contact>?>,
                                offset: Int,
                                contactMgr: M800ContactManager,
                                isForVisitor: Boolean,
                                isActiveOnly: Boolean) {
    val filter = M800ContactFilter(ContactUtils.getFilterProviders(LiveConnectContactProviderType.STAFF), offset, 200)
            .apply {
                // Visitor mode narrows to direct-route, activated accounts.
                if (isForVisitor) {
                    directRoute = true
                    accountStatus = "ACTIVATED"
                }
                // If both flags are set, their settings combine: directRoute true, ACTIVATED, no
                // bots.
                if (isActiveOnly) {
                    accountStatus = "ACTIVATED"
                    includeBot = false
                }
            }
    contactMgr.getContacts(filter) { list, e ->
        e?.let {
            getLogger().errorException("LC#CompletableDeferred", "getStaffContact fail.", e)
        }
        // Completed after logging any error, so the awaiting side resumes either way.
        deferred.complete(list)
    }
}
