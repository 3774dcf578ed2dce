/*
 * Adapts merged-call events to a MergedCallSessionFacade.Listener, always reporting the merged
 * facade given at construction instead of the received M800MergedCallSession.
 */
package com.m800.sdk.call.facade.impl

import com.m800.sdk.call.M800CallControl
import com.m800.sdk.call.M800CallSession
import com.m800.sdk.call.M800MergedCallSession
import com.m800.sdk.call.facade.MergedCallSessionFacade

/**
 * A class wraps [com.m800.sdk.call.facade.MergedCallSessionFacade.Listener] into
 * [M800MergedCallSession.Listener].
 */
class WrapM800MergedCallSessionListenerFacade(
        private val mergedSession: MergedCallSessionFacade,
        val session: MergedCallSessionFacade.Listener,
        private val callManager: M800CallManagerFacade)
    : M800MergedCallSession.Listener {

    override fun onCallSessionAdded(mergedCallSession: M800MergedCallSession, callSession: M800CallSession) {
        // Each member session is looked up through the call manager, so the listener gets that
        // session's facade rather than the raw M800CallSession; removal works the same way.
        this.session.onCallSessionAdded(this.mergedSession, callManager.getCallSessionFacade(callSession))
    }

    override fun onCallSessionRemoved(mergedCallSession: M800MergedCallSession, callSession: M800CallSession) {
        this.session.onCallSessionRemoved(this.mergedSession, callManager.getCallSessionFacade(callSession))
    }

    override fun onStateChange(mergedCallSession: M800MergedCallSession, newState: M800CallControl.State) {
        // The state arrives as the enum constant's name.
        this.session.onStateChange(this.mergedSession, newState.name)
    }
}
