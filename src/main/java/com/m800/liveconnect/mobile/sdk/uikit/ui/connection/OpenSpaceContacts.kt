/*
 * Wraps a callback-based contact cache lookup for a coroutine: the caller passes a deferred and
 * awaits it, and it completes with the returned contacts.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactCacheManager
import com.m800.sdk.core.internal.contact.M800Contact
import kotlinx.coroutines.CompletableDeferred

internal class OpenSpaceContacts(private val model: ConnectionViewModel, private val eIds: List<String>) {
    suspend operator fun invoke(deferred: CompletableDeferred<List<M800Contact>>) {
        // The callback's second argument is ignored, so the deferred completes with the results
        // whatever that argument holds.
        ContactCacheManager.getContacts(model.serviceName, eIds) { results, _ ->
            deferred.complete(results)
        }
    }
}
