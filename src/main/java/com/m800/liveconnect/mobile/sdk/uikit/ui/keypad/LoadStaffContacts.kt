/*
 * Starts a staff contact lookup for a service and hands it a
 * ContactFromRepresentiveNumberStaffCallback. That callback completes the given deferred, so the
 * caller gets the list by awaiting that deferred rather than from this function.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.keypad

import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.sdk.core.internal.contact.M800Contact
import kotlinx.coroutines.CompletableDeferred

internal suspend fun loadStaffContacts(
    serviceName: String,
    deferred: CompletableDeferred<List<M800Contact>?>,
) {
    ContactUtils.getStaffContacts(
        serviceName,
        true,
        ContactFromRepresentiveNumberStaffCallback(deferred)
    )
}
