/*
 * Completes the deferred with only the contacts whose provider is STAFF. A null list completes it
 * with null, and a list with no staff completes it with an empty list.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.M800Contact

import kotlinx.coroutines.CompletableDeferred

internal class StaffContactFilter(private val deferred: CompletableDeferred<List<M800Contact>?>) : (List<M800Contact>?) -> Unit {
    override fun invoke(contact: List<M800Contact>?) {
        deferred.complete(contact?.filter { c -> c.provider == LiveConnectContactProviderType.STAFF })
    }
}
