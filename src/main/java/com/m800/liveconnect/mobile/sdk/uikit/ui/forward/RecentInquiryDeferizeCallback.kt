/*
 * Resolves the deferred from the inquiry callback. A non-null error yields null, so callers cannot
 * tell a failure from a missing inquiry.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.forward

import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectInquiry
import kotlinx.coroutines.CompletableDeferred

internal class RecentInquiryDeferizeCallback(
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
