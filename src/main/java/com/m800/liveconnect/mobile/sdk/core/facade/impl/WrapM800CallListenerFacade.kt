/*
 * Bridges call-manager events from M800CallManagerListener to a FacadeCallManagerListener,
 * swapping SDK objects for facades before each call. The callManager argument is never forwarded;
 * the stored callManagerFacade takes its place, and sessions are converted through its
 * getCallSessionFacade. State and result types are flattened to their name strings. Each callback
 * returns the listener's Boolean answer unchanged.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.facade.FacadeCallManagerListener
import com.m800.sdk.call.M800CallManager
import com.m800.sdk.call.M800CallManagerListener
import com.m800.sdk.call.M800CallSession
import com.m800.sdk.call.error.M800CallSdkException

/**
 * Every event is reported against callManagerFacade, whichever manager raised it. That same object
 * also supplies the session facades handed to the listener.
 */
class WrapM800CallListenerFacade(val callManagerFacade: M800CallManagerFacade,
                                 val listener: FacadeCallManagerListener) : M800CallManagerListener {

    override fun onCallManagerError(callManager: M800CallManager,
                                    serviceId: String?,
                                    exception: M800CallSdkException): Boolean {
        return listener.onCallManagerError(callManagerFacade, serviceId, exception)
    }

    override fun onCallManagerStateChanged(callManager: M800CallManager,
                                           serviceId: String,
                                           newState: M800CallManager.CallManagerState): Boolean {
        return listener.onCallManagerStateChanged(callManagerFacade, serviceId, newState.name)
    }

    override fun onIceConnectionChange(
        session: M800CallSession,
        state: String?, callId: Long, lcc5CallId: String?
    ): Boolean {
        return listener.onIceConnectionChange(
            callManagerFacade.getCallSessionFacade(session),
            state, callId, lcc5CallId
        )
    }

    override fun onIncomingCall(callManager: M800CallManager,
                                serviceId: String,
                                session: M800CallSession): Boolean {
        return listener.onIncomingCall(callManagerFacade, serviceId, callManagerFacade.getCallSessionFacade(session))

    }

    override fun onMissAppPermissions(permissions: Array<out String>): Boolean {
        return listener.onMissAppPermissions(permissions)
    }

    override fun onMissedCall(callManager: M800CallManager,
                              serviceId: String,
                              info: M800CallManagerListener.MissedCallInfo): Boolean {
        // The missed-call info is flattened into a three-element list in a fixed order: call id,
        // room id, then the call result's name, or null when there is no result. Listeners must
        // read it by position.
        return listener.onMissedCall(callManagerFacade, serviceId, info.run { listOf(callId, roomId, callResult?.name)})
    }

    override fun onOutgoingCall(callManager: M800CallManager,
                                serviceId: String,
                                session: M800CallSession): Boolean {
        return listener.onOutgoingCall(callManagerFacade, serviceId, callManagerFacade.getCallSessionFacade(session))
    }

    override fun onReconnecting(callManager: M800CallManager): Boolean {
        return listener.onReconnecting(callManagerFacade)
    }


    override fun onSwapCallResult(newCall: M800CallSession?, e: Throwable?): Boolean {
        // A null new session is passed on as null rather than converted, and e is forwarded
        // exactly as received.
        return listener.onSwapCallResult(if(newCall != null) callManagerFacade.getCallSessionFacade(newCall) else null, e)
    }
}
