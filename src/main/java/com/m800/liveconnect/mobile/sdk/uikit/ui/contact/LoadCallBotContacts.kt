/*
 * Caches a contact list, together with the eIds of call tester bots, under the model's service
 * name.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.liveconnect.mobile.sdk.uikit.data.cache.LiveConnectCacheManager
import com.m800.sdk.core.internal.contact.M800Contact

internal suspend fun loadCallBotContacts(
    model: ContactListViewModel,
    list: List<M800Contact>,
    result: List<M800Contact>
) {
    // When serviceName is null or empty, nothing is cached.
    model.serviceName?.takeIf { it.isNotEmpty() }?.let { serviceNameString ->
        ContactCacheManager.putContacts(
            serviceName = serviceNameString,
            contacts = list
        )
        // Results without an eId are dropped. For example, three results with one null eId store
        // two ids under contact_call_tester_bots.
        val callTesterBotIds = result.mapNotNull { it.eId }
        LiveConnectCacheManager.putStringList(
            serviceNameString,
            "contact_call_tester_bots",
            callTesterBotIds
        )
    }
}
