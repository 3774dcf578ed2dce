/*
 * Completes the given deferred with whatever contact, possibly null, the callback receives, so a
 * coroutine can await it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.sdk.core.contact.LiveConnectContact

import kotlinx.coroutines.CompletableDeferred

internal class IsCallTesterBotContactCallback(private val deferred: CompletableDeferred<LiveConnectContact?>) :
    (LiveConnectContact?) -> Unit {
    override fun invoke(contact: LiveConnectContact?) {
        deferred.complete(contact)
    }
}
