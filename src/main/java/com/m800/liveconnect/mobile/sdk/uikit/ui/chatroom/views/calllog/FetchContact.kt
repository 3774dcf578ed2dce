/*
 * Completes the given deferred with whatever contact the callback-based lookup returns for this
 * service name and eId, which may be null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.sdk.core.internal.contact.M800Contact
import kotlinx.coroutines.CompletableDeferred

suspend fun fetchContact(
    deferred: CompletableDeferred<M800Contact?>,
    serviceName: String,
    eId: String
) {
    ContactUtils.getContact(
        serviceName,
        eId,
    ) { contact: M800Contact? ->
        deferred.complete(contact)
    }
}
