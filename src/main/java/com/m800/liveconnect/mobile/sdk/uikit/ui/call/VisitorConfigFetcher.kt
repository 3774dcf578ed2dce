/*
 * Turns the callback-based visitor configuration request into a suspending call that awaits the
 * callback's configuration and leaves any callback error in the shared reference.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.util.deferize
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import com.m800.sdk.core.visitor.LiveConnectVisitorConfiguration

internal class VisitorConfigFetcher(
    private val sdk: LiveConnectCore,
    private val exception: Ref.ObjectRef<Throwable?>
) : suspend (CoroutineScope) -> LiveConnectVisitorConfiguration? {
    override suspend fun invoke(scope: CoroutineScope): LiveConnectVisitorConfiguration? {
        return deferize<LiveConnectVisitorConfiguration?> {
            sdk.visitorManager.getConfiguration(false) { configuration, e ->
                exception.element = e

                complete(configuration)
            }
        }.await()
    }
}
