/*
 * Turns the visitor-configuration callback into a CompletableDeferred result. A throwable is only
 * logged, and the configuration that arrived is passed on.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.action

import com.m800.sdk.core.visitor.LiveConnectVisitorConfiguration
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger

import kotlinx.coroutines.CompletableDeferred

internal class VisitorConfigurationCallback(
        private val deferred: CompletableDeferred<LiveConnectVisitorConfiguration?>
) : (LiveConnectVisitorConfiguration?, Throwable?) -> Unit {
    override fun invoke(liveConnectVisitorConfiguration: LiveConnectVisitorConfiguration?, throwable: Throwable?) {
        if (throwable != null) {
            logger.errorException(actionLogTag(CompletableDeferred::class.java), "fetchActionList, getConfiguration error", throwable)
        }

        // Completed even on error, so anyone awaiting gets null rather than waiting on.
        deferred.complete(liveConnectVisitorConfiguration)
    }
}
