/*
 * Turns a Boolean-and-error reply into completion of a Unit deferred: an error fails it, and any
 * other reply, including false or null, completes it normally.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import kotlinx.coroutines.CompletableDeferred

class VisitorLanguageCallback(
    val thisRunCatching: CompletableDeferred<Unit>
) : (Boolean?, Throwable?) -> Unit {

    override fun invoke(result: Boolean?, error: Throwable?) {
        if (error != null) thisRunCatching.completeExceptionally(error)
        else thisRunCatching.complete(Unit)
    }
}
