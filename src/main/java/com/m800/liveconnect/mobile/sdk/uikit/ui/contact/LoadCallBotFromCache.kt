/*
 * Reads the call tester bot ids cached for a service, resolves them into contacts through
 * ContactCacheManager, and posts them as rows with the suggested section header to the view
 * model's callBotContact. Nothing is posted if that LiveData already holds a value.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import android.content.Context

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.cache.LiveConnectCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.util.deferize

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.loadCallBotFromCacheTask(
    serviceName:String,
    model: ContactListViewModel,
    context: Context
) {
    // Nothing happens when no id list is cached under this key for the service.
    LiveConnectCacheManager.getStringList(
        serviceName,
        "contact_call_tester_bots")?.let { eIds ->
        // Resolves the cached call bot ids into contacts
        val resultList = deferize<List<M800Contact>?> {
            // The callback's second argument is ignored, so the deferred completes with whatever
            // contact list is passed, possibly null.
            ContactCacheManager.getContacts(serviceName, eIds) { contacts, _ -> complete(contacts) }
        }.await()
        // Checked after the await, so a value set while the lookup ran is kept rather than
        // replaced.
        if (model.callBotContact.value == null) {
            if (!resultList.isNullOrEmpty()) {
                logger.i("LC#CoroutineScope","loadCallTesterBotContactListFromCache size: ${resultList.size}")
                val title = context.getString(R.string.lc_section_title_suggested)
                model.callBotContact.postValue(resultList.map { ContactViewModel(ContactViewModel.ModeType.Contact, header = title, contact = it) })
            }
        }
    }
}
