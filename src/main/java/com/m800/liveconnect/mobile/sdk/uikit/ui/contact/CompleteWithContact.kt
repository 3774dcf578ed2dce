/*
 * Completes this deferred with the single contact that ContactUtils.getContact reports for the
 * service and eid.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.sdk.core.internal.contact.M800Contact
import kotlinx.coroutines.CompletableDeferred

internal suspend fun CompletableDeferred<M800Contact?>.completeWithContact(serviceName: String, eid: String) {
    ContactUtils.getContact(serviceName, eid, ContactDeferredCallback(this))
}
