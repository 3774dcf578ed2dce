/*
 * Starts a ContactCacheManager lookup for the given eids that completes this deferred with the
 * list and records any error in apiThrowable.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.sdk.core.internal.contact.M800Contact
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Ref

internal  suspend fun CompletableDeferred<List<M800Contact>?>.fetchStaffContacts(
    serviceName: String,
    eids: List<String>,
    apiThrowable: Ref.ObjectRef<Throwable?>
) {
    ContactCacheManager.getContacts(serviceName, eids, ContactCompletionCallback(apiThrowable,this))
}
