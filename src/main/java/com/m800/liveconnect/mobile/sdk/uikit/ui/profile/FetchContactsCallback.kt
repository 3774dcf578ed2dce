/*
 * Turns the contact manager's callback-style fetch result into a CompletableDeferred, so a
 * coroutine can await the contact list.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.contact.M800Contact

import kotlinx.coroutines.CompletableDeferred

/**
 * Completes [deferred] with the fetched contacts, used by [VisitorProfileViewModel.updatedContact].
 */
internal class FetchContactsCallback(private val deferred: CompletableDeferred<List<M800Contact>?>) : (List<M800Contact>?, Throwable?) -> Unit {
    override fun invoke(contactList: List<M800Contact>?, error: Throwable?) {
        if (error != null) {
            // The error is only logged and not passed on; the waiting side sees just the list.
            logger.errorException(logTag<CompletableDeferred<*>>(), "fetchContacts fail.", error)
        }
        // Completes on every call, error or not, so the waiter always resumes; a repeated call has
        // no effect because a CompletableDeferred completes only once.
        deferred.complete(contactList)
    }
}
