/*
 * Completes a deferred with a contact's formatted name, or with null when no contact is given.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.sdk.core.internal.contact.M800Contact
import kotlinx.coroutines.CompletableDeferred

internal class SenderNameCallback( private val deferred: CompletableDeferred<String?>) : (M800Contact?) -> Unit {
    override fun invoke(contact: M800Contact?) {
        // getFormattedName decides the name text, and a null contact skips the call.
        val result = contact?.getFormattedName()
        deferred.complete(result)
    }
}
