/*
 * Turns a two-argument result callback into a CompletableDeferred result, logging any error
 * instead of passing it on.
 */
package com.m800.liveconnect.mobile.agent.ui.notification

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.LiveConnectInquiry

import kotlinx.coroutines.CompletableDeferred

internal class GetActiveInquiryCallback(private val deferred: CompletableDeferred<LiveConnectInquiry?>) : (LiveConnectInquiry?, Throwable?) -> Unit {
    override fun invoke(inquiry: LiveConnectInquiry?, e: Throwable?) {
        if (e != null) {
            logger.errorException("LC#CompletableDeferred", "getActiveInquiry error", e)
        }
        // Completes on error too, with whatever inquiry was passed, possibly null, so awaiting
        // callers never receive an exception.
        deferred.complete(inquiry)
    }
}
