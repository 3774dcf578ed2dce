/*
 * Bridges M800CallManagerListener callbacks to a FacadeCallManagerListener by replacing manager
 * and session arguments with their facade counterparts. The M800CallManager argument is ignored in
 * favour of the stored callManagerFacade, sessions go through
 * callManagerFacade.getCallSessionFacade, and enum states become their names. Each callback
 * returns the wrapped listener's Boolean result unchanged.
 */
package com.m800.sdk.call.facade.impl

import com.m800.sdk.call.M800CallManager
import com.m800.sdk.call.M800CallManagerListener
import com.m800.sdk.call.M800CallSession
import com.m800.sdk.call.error.M800CallSdkException
import com.m800.sdk.call.facade.FacadeCallManagerListener

class WrapM800CallListenerFacade(val callManagerFacade: M800CallManagerFacade, val listener: FacadeCallManagerListener) : M800CallManagerListener {
    override fun onCallManagerError(callManager: M800CallManager, serviceId: String?,
                                    exception: M800CallSdkException): Boolean {
        return listener.onCallManagerError(callManagerFacade, serviceId, exception)
    }

    override fun onCallManagerStateChanged(callManager: M800CallManager,
                                           serviceId: String, newState: M800CallManager.CallManagerState): Boolean {
        // The manager state enum reaches the listener only as its name string.
        return listener.onCallManagerStateChanged(callManagerFacade, serviceId, newState.name)
    }

    override fun onIceConnectionChange(session: M800CallSession, state: String?, callId: Long, lcc5CallId: String?): Boolean {
        return listener.onIceConnectionChange(callManagerFacade.getCallSessionFacade(session), state, callId, lcc5CallId)
    }

    override fun onIncomingCall(callManager: M800CallManager, serviceId: String, session: M800CallSession): Boolean {
        return listener.onIncomingCall(callManagerFacade, serviceId, callManagerFacade.getCallSessionFacade(session))
    }

    override fun onMissAppPermissions(permissions: Array<out String>): Boolean {
        return listener.onMissAppPermissions(permissions)
    }

    override fun onMissedCall(callManager: M800CallManager,
                              serviceId: String, info: M800CallManagerListener.MissedCallInfo): Boolean {
        // Missed-call details are flattened into a three-item list in the order call id, room id,
        // result name; the result entry is null when the info carries no result.
        return listener.onMissedCall(callManagerFacade, serviceId, listOf(info.callId, info.roomId, info.callResult?.name))
    }

    override fun onOutgoingCall(callManager: M800CallManager, serviceId: String, session: M800CallSession): Boolean {
        return listener.onOutgoingCall(callManagerFacade, serviceId, callManagerFacade.getCallSessionFacade(session))
    }

    override fun onReconnecting(callManager: M800CallManager): Boolean {
        return listener.onReconnecting(callManagerFacade)
    }

    override fun onSwapCallResult(callSession: M800CallSession?, throwable: Throwable?) : Boolean {
        // A null session is passed on as null rather than looked up as a facade, and the throwable
        // is forwarded as is.
        return listener.onSwapCallResult(callSession?.let {
            callManagerFacade.getCallSessionFacade(it)
        }, throwable)
    }
}
