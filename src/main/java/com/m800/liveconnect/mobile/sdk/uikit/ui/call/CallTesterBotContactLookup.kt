package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.sdk.core.contact.LiveConnectContact
import kotlinx.coroutines.CompletableDeferred

// Looks up the call tester bot contact and completes this deferred with it.
private suspend fun CompletableDeferred<LiveConnectContact?>.resolve(serviceId: String, eid: String) {
            // Callers awaiting this deferred only resume once the callback fires, and a null
            // contact is passed through unchanged.
            ContactUtils.getContact(serviceId, eid) {
                        complete(it)
                    }
    }
