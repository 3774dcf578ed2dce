/*
 * Completes a deferred with the delivered contacts, or an empty list when null; the error is
 * ignored, so a failure reads as no contacts.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

import com.m800.sdk.core.internal.contact.M800Contact
import kotlinx.coroutines.CompletableDeferred

internal class InviterContactsCallback(
    private val deferred: CompletableDeferred<List<M800Contact>>,
) : (List<M800Contact>?, Throwable?) -> Unit {
    override operator fun invoke(
        contacts: List<M800Contact>?,
        e: Throwable?,
    ) {
        deferred.complete(contacts ?: listOf())
    }
}
