package com.m800.sdk.call

import com.m800.sdk.call.common.M800CallResult
import com.m800.sdk.call.error.M800CallSdkException

/**
 * Each callback returns true once the app has handled the event; most arguments are nullable and
 * must be checked.
 */
interface M800CallManagerListener {
    /**
     * Every field may be null, so readers must check each one.
     */
    data class MissedCallInfo(val callId: String?, val roomId: String?, val callResult: M800CallResult?)

    /**
     *
     * Received new incoming call
     *
     * @param callManager the call manager receiving the call
     * @param serviceId service id of the call manager
     * @param session the incoming call session
     * @return true if you handle this event.
     *
     */
    fun onIncomingCall(callManager: M800CallManager?, serviceId: String?, session: M800CallSession?): Boolean

    /**
     *
     * Received new outgoing call
     *
     * @param callManager the call manager making the call
     * @param serviceId service id of the call manager
     * @param session the outgoing call session
     * @return true if you handle this event.
     */
    fun onOutgoingCall(callManager: M800CallManager?, serviceId: String?, session: M800CallSession?): Boolean

    /**
     *
     * Received state change
     *
     * @param callManager the call manager whose state changed
     * @param serviceId service id of the call manager
     * @param newState [M800CallManager.CallManagerState]
     * @return true if you handle this event.
     */
    fun onCallManagerStateChanged(
        callManager: M800CallManager?,
        serviceId: String?,
        newState: M800CallManager.CallManagerState?
    ): Boolean

    /**
     *
     * Received M800CallSdkException
     *
     * @param callManager the call manager reporting the error
     * @param serviceId service id of the call manager
     * @param exception call sdk exception
     * @return true if you handle this event.
     */
    fun onCallManagerError(callManager: M800CallManager?, serviceId: String?, exception: M800CallSdkException?): Boolean

    /**
     *
     * miss app permission
     *
     * @param permissions the permissions miss
     * @return true if you handle this event.
     */
    fun onMissAppPermissions(permissions: Array<String>?): Boolean

    /**
     *
     * Reconnection is triggered
     *
     * @param callManager the call manager that is reconnecting
     * @return true if you handle this event.
     */
    fun onReconnecting(callManager: M800CallManager?): Boolean

    /**
     * Call swapped
     *
     * @param callSession: M800CallSession
     * @param throwable: error of the swap
     * @return true if you handle this event.
     */
    fun onSwapCallResult(callSession: M800CallSession?, throwable: Throwable?): Boolean
    /**
     *
     * Update for peer connection state
     *
     * @param session: M800CallSession
     * @param state: ICE connection state
     * @param callId: call id
     * @param lcc5CallId: LC call id
     * @return true if you handle this event.
     */
    fun onIceConnectionChange(
        session: M800CallSession?,
        state: String?,
        callId: Long,
        lcc5CallId: String?
    ): Boolean

    /**
     *
     * Missed call occurs
     *
     * @param callManager: the callManager that the missed call occurs
     * @param serviceId: service id of the call manager
     * @param info: callResult of call related information
     * @return true if you handle this event.
     */
    fun onMissedCall(callManager: M800CallManager?, serviceId: String?, info: MissedCallInfo?): Boolean
}
