/*
 * Bridges merged call session facade events to a LiveConnectMergedCallSession.Listener. Every
 * callback reports mergedSession, the SDK-side object given at construction, instead of the facade
 * argument. Member sessions are converted through callManager.getCallSession.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.call

import com.m800.sdk.call.LiveConnectMergedCallSession
import com.m800.sdk.call.facade.CallSessionFacade
import com.m800.sdk.call.facade.MergedCallSessionFacade
import com.m800.sdk.core.call.LiveConnectCallState

class WrapMergedCallSessionListenerFacade(
    val mergedSession: LiveConnectMergedCallSession,
    val listener: LiveConnectMergedCallSession.Listener, private val callManager: LiveConnectCallManagerImpl
) : MergedCallSessionFacade.Listener {

    override fun onCallSessionAdded(mergedCallSession : MergedCallSessionFacade, callSession: CallSessionFacade){
        listener.onCallSessionAdded(mergedSession,
            callManager.getCallSession(callSession))
    }

    override fun onCallSessionRemoved(mergedCallSession : MergedCallSessionFacade, callSession: CallSessionFacade){
        listener.onCallSessionRemoved(mergedSession,
            callManager.getCallSession(callSession))
    }

    override fun onStateChange(mergedCallSession : MergedCallSessionFacade, newState: String){
        // fromName must recognise newState. If it returns null, !! throws a NullPointerException
        // instead of skipping the event as WrapCallSessionFacadeListener.onStateChange does.
        listener.onStateChange(mergedSession, LiveConnectCallState.fromName(newState)!!)
    }
}
