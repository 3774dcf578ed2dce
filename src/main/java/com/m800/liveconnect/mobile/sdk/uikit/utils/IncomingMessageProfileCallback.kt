/*
 * Completes a deferred with the inquiry a callback returns, turning any error into a null result.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.sdk.core.internal.room.LiveConnectInquiry
import kotlinx.coroutines.CompletableDeferred

internal class IncomingMessageProfileCallback(private val deferred: CompletableDeferred<LiveConnectInquiry?>) : (LiveConnectInquiry?, Throwable?) -> Unit {
    override fun invoke(inquiry: LiveConnectInquiry?, e: Throwable?) {
        if (e != null) {
            // The error is not logged, so null means either a failure or no inquiry.
            deferred.complete(null)
            return
        }

        deferred.complete(inquiry)
    }
}
