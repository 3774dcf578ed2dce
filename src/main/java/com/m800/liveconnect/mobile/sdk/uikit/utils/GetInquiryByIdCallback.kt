/*
 * Builds a callback for an inquiry-by-id lookup that resolves the given deferred with the inquiry
 * or null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.sdk.core.internal.room.LiveConnectInquiry
import kotlinx.coroutines.CompletableDeferred

private const val LOG_TAG = "LC#CompletableDeferred"

internal fun GetInquiryByIdCallback(
    deferred: CompletableDeferred<LiveConnectInquiry?>
): (LiveConnectInquiry?, Throwable?) -> Unit = callback@{ inquiry, error ->
    if (error != null) {
        logger.e(LOG_TAG, "getInquiryById, error:$error")
        // Any error resolves to null, even if an inquiry was delivered alongside it.
        deferred.complete(null)
        return@callback
    }

    deferred.complete(inquiry)
}
