/*
 * Completes a coroutine deferred with the contact list returned by a contact lookup.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.sdk.core.internal.contact.M800Contact
import kotlinx.coroutines.CompletableDeferred

internal class CallBotContactsCallback(
    private val deferred: CompletableDeferred<List<M800Contact>>,
) : (List<M800Contact>, Throwable?) -> Unit {

    override fun invoke(result: List<M800Contact>, e: Throwable?) {
        // The throwable is ignored, so a failed lookup still completes the deferred with the list
        // it was given.
        deferred.complete(result)
    }
}
