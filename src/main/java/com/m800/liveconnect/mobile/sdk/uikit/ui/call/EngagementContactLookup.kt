package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.sdk.core.contact.LiveConnectContact
import kotlinx.coroutines.CompletableDeferred

// Looks up the engagement contact and completes this deferred with it.
private suspend fun CompletableDeferred<LiveConnectContact?>.resolve(serviceId: String, eId: String) {
            // Callers awaiting this deferred resume only when the callback fires; a null contact
            // is passed through.
            ContactUtils.getContact(serviceId, eId) {
                complete(it)
            }
    }
