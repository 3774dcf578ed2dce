/*
 * Adapts the rate-table callback to a deferred, so any caller can pass it as a plain function and
 * later await the result.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.plan

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.plan.LiveConnectRateTable
import kotlinx.coroutines.CompletableDeferred

class FetchRateTableCallback(
        private val deferred: CompletableDeferred<LiveConnectRateTable?>,
) : (LiveConnectRateTable?, Throwable?) -> Unit {
    override fun invoke(rateTable: LiveConnectRateTable?, throwable: Throwable?) {
        if (throwable != null) {
            val tag = "LC#" + CompletableDeferred::class.java.simpleName
            logger.errorException(tag, "getRateTable error", throwable)
            // On error, any rate table passed alongside is dropped and null is delivered. The
            // return skips the success path below.
            deferred.complete(null)

            return
        }

        deferred.complete(rateTable)
    }
}
