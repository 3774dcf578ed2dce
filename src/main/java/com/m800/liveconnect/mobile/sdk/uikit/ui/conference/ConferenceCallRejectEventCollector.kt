/*
 * Collects conference call-out reject events from a flow and passes each one, in the order it is
 * emitted, to the proxy's reject handler.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import com.m800.sdk.call.internal.api.M800CallSession
import kotlinx.coroutines.flow.FlowCollector

class ConferenceCallRejectEventCollector(private val proxy: ConferenceCallProxy) :
    FlowCollector<M800CallSession.M800CallConferenceCallOutRejectEventAction> {

    override suspend fun emit(value: M800CallSession.M800CallConferenceCallOutRejectEventAction) {
        proxy.handleRejectEventAction(value)
    }
}
