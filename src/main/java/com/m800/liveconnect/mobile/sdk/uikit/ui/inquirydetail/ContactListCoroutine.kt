/*
 * Bridges the callback-based ContactUtils.getContacts lookup into a CompletableDeferred, so a
 * coroutine can await the contacts found for the given eids under the current service name.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.sdk.core.internal.contact.M800Contact
import kotlinx.coroutines.CompletableDeferred

internal fun InquiryDetailViewModel.contactListCoroutine(
    context: Context,
    eids: List<String>,
    deferredContactList: CompletableDeferred<List<M800Contact>>
) {
    ContactUtils.getContacts(getCurrentServiceName(context), eids) { contacts ->
        deferredContactList.complete(contacts)
    }
}
