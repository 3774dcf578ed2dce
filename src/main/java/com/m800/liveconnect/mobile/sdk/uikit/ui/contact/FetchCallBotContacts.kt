/*
 * Starts a cached contact lookup for the given eIds within one service, and
 * CallBotContactsCallback puts the result into the deferred.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.sdk.core.internal.contact.M800Contact
import kotlinx.coroutines.CompletableDeferred

internal fun fetchCallBotContacts(
    serviceName: String,
    list: List<String>,
    deferred: CompletableDeferred<List<M800Contact>>,
) {
    // This function does not await the deferred; the caller awaits it to get the list.
    ContactCacheManager.getContacts(
        serviceName = serviceName,
        eIds = list,
        callback = CallBotContactsCallback(
            deferred = deferred,
        )
    )
}
