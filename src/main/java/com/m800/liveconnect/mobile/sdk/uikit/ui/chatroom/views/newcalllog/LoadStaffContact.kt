/*
 * Fetches the contact for one eId under the current service id from the contact cache and
 * completes the deferred with it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceId
import com.m800.sdk.core.contact.LiveConnectContact
import kotlinx.coroutines.CompletableDeferred

private fun CompletableDeferred<LiveConnectContact?>.loadStaffContact(
    context: Context,
    eId: String
) {
    val serviceId = getCurrentServiceId(context)
    // The error argument is ignored; a null or empty result completes with null.
    ContactCacheManager.getContacts(
        serviceId,
        listOf(eId)
    ) { contacts, _ ->
        complete(contacts?.firstOrNull())
    }
}
