/*
 * Turns the contact cache's callback lookup into a CompletableDeferred that the caller supplies
 * and awaits, so contacts for the given eIds under serviceName can be read from coroutine code.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.contact.M800Contact
import kotlinx.coroutines.CompletableDeferred

class GetContactsCoroutine(
    private val serviceName: String,
    private val eIds: List<String>
) {
    suspend fun invoke(deferred: CompletableDeferred<List<M800Contact>?>) {
        ContactCacheManager.getContacts(serviceName, eIds) { contacts, error ->
            if (error != null) {
                logger.errorException("LC#" + CompletableDeferred::class.simpleName, "get contacts fail.", error)
            }
            // Completes even after an error is logged, so an awaiting caller never hangs and
            // receives whatever contacts the callback passed.
            deferred.complete(contacts)
        }
    }
}
