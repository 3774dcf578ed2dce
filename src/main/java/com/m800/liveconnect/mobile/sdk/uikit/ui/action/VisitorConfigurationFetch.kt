/*
 * Asks the default core's visitor manager for its configuration and sends the result into the
 * deferred.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.action

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.visitor.LiveConnectVisitorConfiguration

import kotlinx.coroutines.CompletableDeferred

internal fun fetchVisitorConfiguration(deferred: CompletableDeferred<LiveConnectVisitorConfiguration?>) {
    val liveConnectCore = LiveConnectCore.getDefaultInstance()
    // With no core or no visitor manager, nothing is requested and the deferred is never
    // completed.
    liveConnectCore?.visitorManager?.getConfiguration(
            false,
            VisitorConfigurationCallback(deferred))
}
