/*
 * Completes the deferred with only the contacts whose provider is STAFF, or with null when the
 * callback receives a null list.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview

import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.M800Contact
import kotlinx.coroutines.CompletableDeferred

internal class ClosedHistoryStaffFilter (
    private val deferred: CompletableDeferred<List<M800Contact>?>
) : (List<M800Contact>?) -> Unit {

    override fun invoke(list: List<M800Contact>?) {
        deferred.complete(list?.filter {
            it.provider == LiveConnectContactProviderType.STAFF
        })
    }
}
