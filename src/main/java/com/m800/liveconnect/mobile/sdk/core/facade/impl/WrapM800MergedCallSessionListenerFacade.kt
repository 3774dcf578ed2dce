/*
 * Bridges SDK merged-call events to a facade listener. In each callback the SDK merged session
 * argument is ignored and the facade session given at construction is passed instead. Each SDK
 * call session is resolved to its facade through callManager.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.facade.MergedCallSessionFacade
import com.m800.sdk.call.M800CallControl
import com.m800.sdk.call.M800CallSession
import com.m800.sdk.call.M800MergedCallSession

class WrapM800MergedCallSessionListenerFacade(private val mergedSession: MergedCallSessionFacade,
                                              val session: MergedCallSessionFacade.Listener,
                                              private val callManager: M800CallManagerFacade) : M800MergedCallSession.Listener {

    override fun onCallSessionAdded(mergedCallSession: M800MergedCallSession, callSession: M800CallSession) {
        session.onCallSessionAdded(mergedSession, callManager.getCallSessionFacade(callSession))
    }

    override fun onCallSessionRemoved(mergedCallSession: M800MergedCallSession, callSession: M800CallSession) {
        session.onCallSessionRemoved(mergedSession, callManager.getCallSessionFacade(callSession))
    }

    override fun onStateChange(mergedCallSession: M800MergedCallSession, newState: M800CallControl.State) {
        // The state is sent as the enum constant's name, so a constant X arrives as the string
        // "X", and renaming a constant changes what listeners receive.
        session.onStateChange(mergedSession, newState.name)
    }

}
