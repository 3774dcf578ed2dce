/*
 * Turns a contact callback into a deferred title that is never null. A null contact or a null
 * formatted name completes with an empty string.
 */
package com.m800.liveconnect.mobile.agent.ui.notification

import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.sdk.core.internal.contact.M800Contact

import kotlinx.coroutines.CompletableDeferred

internal class FormattedTitleCompleter(
        private val deferred: CompletableDeferred<String>
) : Function1<M800Contact?, Unit> {

    override fun invoke(contact: M800Contact?) {
        deferred.complete(contact?.getFormattedName() ?: "")
    }
}
