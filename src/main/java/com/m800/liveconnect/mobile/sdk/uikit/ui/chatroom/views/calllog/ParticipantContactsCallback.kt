/*
 * Completes the deferred with the contact list, using an empty list for null; since e goes unused,
 * awaiting code sees failure as empty.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

import com.m800.sdk.core.internal.contact.M800Contact
import kotlinx.coroutines.CompletableDeferred

internal class ParticipantContactsCallback(
    private val deferred: CompletableDeferred<List<M800Contact>>,
) : (List<M800Contact>?, Throwable?) -> Unit {
    override operator fun invoke(
        contacts: List<M800Contact>?,
        e: Throwable?,
    ) {
        deferred.complete(contacts ?: listOf())
    }
}
