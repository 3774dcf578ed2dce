/*
 * Fetches one page of contacts, the eids from position up to position + delta, with one
 * comma-joined filter query, and hands the result to deferred.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.contact.M800ContactFilter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

internal fun fetchContactsPage(
    deferred: CompletableDeferred<List<M800Contact>?>,
    eids: List<String>,
    position: Ref.IntRef,
    delta: Ref.IntRef,
    sdk: LiveConnectCore
) {

    // The refs are only read here, and position + delta must not exceed eids.size or subList
    // throws.
    val subEids = eids.subList(position.element, position.element + delta.element)
    sdk.contactManager.getContacts(
        M800ContactFilter(
            providers = ContactUtils.getFilterProviders(),
            eIds = subEids.joinToString(",")
        )
    ) { contacts, e ->
        if (e != null) {
            getLogger().errorException(
                "LC#${CompletableDeferred::class.java.simpleName}",
                "fetchContacts fail.",
                e
            )
        }
        // The deferred is completed on error too, so an awaiting caller resumes with whatever the
        // callback gave.
        deferred.complete(contacts)
    }
}
