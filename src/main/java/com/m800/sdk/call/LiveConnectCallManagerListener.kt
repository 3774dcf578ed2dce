package com.m800.sdk.call

import com.m800.sdk.core.call.LiveConnectCallManagerState
import com.m800.sdk.core.call.LiveConnectMissedCallInfo

/**
 * All events regarding the call
 *
 */
interface LiveConnectCallManagerListener {

    /**
     * All event will arrive here
     *
     * @param newState
     * @return True when event is handled
     */
    fun onStateChanged(newState: LiveConnectCallManagerState?): Boolean

    /**
     * Error exist or other app modules throw error
     *
     * @param throwable
     * @return True when event is handled
     */
    fun onError(throwable: Throwable?): Boolean

    /**
     * This will be called when telephone call incoming, while current there is an MNC established
     * @param session
     * @return True when event is handled
     */
    fun onIncomingCall(session: LiveConnectCallSession?): Boolean

    /**
     * Trigger when user make outgoing call
     *
     * @return True when event is handled
     */
    fun onOutgoingCall(session: LiveConnectCallSession?): Boolean

    /**
     * Trigger from [LiveConnectCallState] [CallState.CALL_STATE_ENDED]
     *
     * @param info
     * @return True when event is handled
     */
    fun onMissedCall(info: LiveConnectMissedCallInfo?): Boolean

    /**
     * Trigger when we failed to reconnect signaling server,
     * Signaling server will always try to reconnect.
     
     * Programmer could do other redundant something here,
     * ex: use http api to login again, etc.
     *
     * @return True when event is handled
     */
    fun onReconnecting(): Boolean

    /**
     * ICE connection change
     */
    fun onIceConnectionChange(
        callSession: LiveConnectCallSession?,
        state: String?,
        callId: Long,
        lcc5CallId: String
    ): Boolean

    /**
     * Missing app permissions for using MNC
     *
     * @param permissions Array of permission string, please check [android.Manifest.permission]
     * @return True when event is handled
     */
    fun onMissAppPermissions(permissions: Array<String?>?): Boolean

    /**
     * Reports the outcome of a call swap for the given session. A null throwable means the swap
     * succeeded.
     */
    fun onSwapCallResult(callSession: LiveConnectCallSession, throwable: Throwable?): Boolean
}
