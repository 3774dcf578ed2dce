/*
 * Bridges a visitor-profile callback into a CompletableDeferred, logging any error and resolving
 * it to null instead of failing.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.sdk.core.visitor.LiveConnectVisitorProfile
import kotlinx.coroutines.CompletableDeferred

internal class VisitorProfileCallback(
    private val deferred: CompletableDeferred<LiveConnectVisitorProfile?>
) : (LiveConnectVisitorProfile?, Throwable?) -> Unit {
    override fun invoke(profile: LiveConnectVisitorProfile?, e: Throwable?) {
        if (e != null) {
            logger.e("LC#CompletableDeferred", "getVisitorProfileFromInquiry, getProfile error: $e")
            deferred.complete(null)
        }
        // Has no effect after an error, because the earlier complete(null) already set the result.
        deferred.complete(profile)
    }
}
