/*
 * Looks up contacts for the given ids in the current service. The deferred is completed by the
 * staff-filtering callback, not by this function, which does not await it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.sdk.core.internal.contact.M800Contact
import kotlinx.coroutines.CompletableDeferred

suspend fun fetchStaffContacts(
    context: Context,
    eidList: List<String>,
    deferred: CompletableDeferred<List<M800Contact>?>,

    ) {
    val currentOCSserviceName = getCurrentServiceName(context)
    ContactUtils.getContacts(
        currentOCSserviceName, eidList, StaffContactsCallback(deferred)
    )
}
