/*
 * Callback contract for call manager events: state changes, errors, incoming and outgoing
 * sessions, swap results, reconnection, missed calls, ICE connection changes and missing app
 * permissions. Every callback returns a Boolean to the dispatcher.
 */
package com.m800.liveconnect.mobile.sdk.core.facade

interface FacadeCallManagerListener {

    fun onCallManagerStateChanged(callManager: CallManagerFacade, serviceId: String, newState: String): Boolean

    fun onCallManagerError(callManager: CallManagerFacade, serviceId: String, throwable: Throwable): Boolean

    fun onIncomingCall(callManager: CallManagerFacade, serviceId: String, session: CallSessionFacade): Boolean

    fun onOutgoingCall(callManager: CallManagerFacade, serviceId: String, session: CallSessionFacade): Boolean

    fun onSwapCallResult(callSession: CallSessionFacade, throwable: Throwable): Boolean

    fun onReconnecting(callManager: CallManagerFacade): Boolean

    fun onMissedCall(callManager: CallManagerFacade, serviceId: String, info: List<*>): Boolean

    /**
     * Carries both a numeric callId and a separate lcc5CallId string.
     */
    fun onIceConnectionChange(callSession: CallSessionFacade, state: String, callId: Long, lcc5CallId: String): Boolean

    fun onMissAppPermissions(permissions: Array<String>): Boolean
}
