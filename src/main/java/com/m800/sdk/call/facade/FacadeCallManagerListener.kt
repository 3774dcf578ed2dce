/*
 * Declares manager-level event callbacks for sessions, state changes, errors, ICE changes, missing
 * permissions, swaps, missed calls and reconnection. Each returns a Boolean, and most receive the
 * CallManagerFacade and a serviceId.
 */
package com.m800.sdk.call.facade

interface FacadeCallManagerListener {

    fun onIncomingCall(callManager: CallManagerFacade, serviceId: String, session: CallSessionFacade): Boolean

    fun onOutgoingCall(callManager: CallManagerFacade, serviceId: String, session: CallSessionFacade): Boolean

    fun onCallManagerStateChanged(callManager: CallManagerFacade, serviceId: String, newState: String): Boolean

    fun onCallManagerError(callManager: CallManagerFacade, serviceId: String, throwable: Throwable): Boolean

    /**
     * The call is identified by a Long callId plus an lcc5CallId string, not by the String callId
     * of CallSessionFacade.
     */
    fun onIceConnectionChange(callSession: CallSessionFacade, state: String, callId: Long, lcc5CallId: String): Boolean

    fun onMissAppPermissions(permissions: Array<out String>): Boolean

    fun onSwapCallResult(callSession: CallSessionFacade, throwable: Throwable): Boolean

    fun onMissedCall(callManager: CallManagerFacade, serviceId: String, info: List<Any>): Boolean

    fun onReconnecting(callManager: CallManagerFacade): Boolean
}
