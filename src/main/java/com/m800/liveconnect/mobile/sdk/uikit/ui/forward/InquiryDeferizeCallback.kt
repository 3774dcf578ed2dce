/*
 * Turns an inquiry callback into a deferred result: any error completes it with null, otherwise
 * the inquiry, which may itself be null, is passed through.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.forward

import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectInquiry
import kotlinx.coroutines.CompletableDeferred

internal class InquiryDeferizeCallback(
    private val deferred: CompletableDeferred<LiveConnectInquiry?>
) : (LiveConnectInquiry?, Throwable?) -> Unit {
    override fun invoke(inquiry: LiveConnectInquiry?, e: Throwable?) {
        if (e != null) {
            deferred.complete(null)
            return
        }
        deferred.complete(inquiry)
    }
}
