/*
 * Fetches the visitor configuration in a coroutine, then applies the call screen background on the
 * view lifecycle's scope. The shared `exception` reference brings any lookup failure back from the
 * fetcher so it can be logged here. The background is applied even then, with a null
 * configuration.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import androidx.lifecycle.lifecycleScope
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.VisitorConfigFetcher
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.m800.sdk.core.visitor.LiveConnectVisitorConfiguration

internal class BackgroundSetupAction(
    private val exception: Ref.ObjectRef<Throwable?>,
    private val proxy: AudioCallProxy,
    private val sdk: LiveConnectCore,
    private val sessionCount: Int
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // A failed lookup is recorded in `exception` and yields no configuration
        val configuration: LiveConnectVisitorConfiguration? = VisitorConfigFetcher(sdk, exception)(scope)
        exception.element?.let {
            logger.errorException("LC#CoroutineScope", "get visitor configuration fail.", it)
        }
        // If the view lifecycle owner is gone, nothing is launched and the background is left as
        // it was.
        proxy.viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
            proxy.applyBackground(configuration, sessionCount)
        }
    }

}
