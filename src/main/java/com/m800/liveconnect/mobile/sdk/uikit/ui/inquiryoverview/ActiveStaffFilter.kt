/*
 * Turns a contact-list callback into a deferred result that keeps only contacts whose provider is
 * STAFF.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview

import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.M800Contact
import kotlinx.coroutines.CompletableDeferred

internal class ActiveStaffFilter(
    private val activeStaffResultDeferred: CompletableDeferred<List<M800Contact>?>
): (List<M800Contact>?) -> Unit {

    override fun invoke(list: List<M800Contact>?) {
        // A null list completes the deferred with null; any later invoke leaves the first result
        // in place.
        activeStaffResultDeferred.complete(list?.filter {
                contact -> contact.provider == LiveConnectContactProviderType.STAFF
        })
    }
}
