package com.m800.sdk.call

import com.m800.sdk.call.internal.error.InsufficientBalanceInfo

/**
 * Each callback returns true once the app has handled the event.
 */
interface M800CallManagerListener : CinnoxCallManagerListener {

    /**
     *
     * Received new outgoing call
     *
     * @param session the outgoing call session
     * @return true if you handle this event.
     */
    fun onOutgoingCall(session: CinnoxCallSession): Boolean

    /**
     *
     * Received CinnoxCallSdkException
     *
     * @param exception call sdk exception
     * @return true if you handle this event.
     */
    fun onCallManagerError(exception: CinnoxCallSdkException): Boolean

    /**
     *
     * The balance is not enough for the call
     *
     * @param balanceInfo information about the call that triggered it
     * @return true if you handle this event.
     */
    fun onInsufficientBalanceNotify(balanceInfo: InsufficientBalanceInfo): Boolean
}
