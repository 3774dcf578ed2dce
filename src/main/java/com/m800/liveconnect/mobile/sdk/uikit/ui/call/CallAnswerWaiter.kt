/*
 * Suspends until the call session's state is no longer one the controller treats as before
 * talking, polling every 250 ms, and then returns true.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.call.internal.api.M800CallSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class CallAnswerWaiter(
        private val callSession: M800CallSession,
        private val controller: LiveConnectCallController
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        var state = callSession.state

        // There is no timeout, so only a state change or cancellation during delay ends the wait.
        while (controller.isCallStateBeforeTalking(state)) {
            logger.w("LC#CoroutineScope", "autoAnswerCall, still in state=$state")

            delay(250L)

            state = callSession.state
        }

        return true
    }
}
