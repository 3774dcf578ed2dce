/*
 * Completes a deferred with the inquiry a callback returns, logging errors and giving null for
 * them.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.sdk.core.internal.room.LiveConnectInquiry
import kotlinx.coroutines.CompletableDeferred

internal class InquiryFromRoomCallback(private val deferred: CompletableDeferred<LiveConnectInquiry?>) : (LiveConnectInquiry?, Throwable?) -> Unit {
    override fun invoke(inquiry: LiveConnectInquiry?, e: Throwable?) {
        if (e != null) {
            logger.e("LC#${CompletableDeferred::class.java.simpleName}", "getInquiryFromRoom, getActiveInquiry error:$e")
            deferred.complete(null)
        }

        // After an error the deferred already holds null, so this call leaves it unchanged.
        deferred.complete(inquiry)
    }
}
