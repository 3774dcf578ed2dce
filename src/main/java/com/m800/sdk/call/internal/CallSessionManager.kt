/*
 * Declares the contract for keeping a call's sessions, tracking which session is active, and
 * reporting calls that are terminated or destroyed through CallFlowListener by call id. Two
 * extension properties expose the session list and the active session as Kotlin properties.
 */
package com.m800.sdk.call.internal

import com.m800.sdk.call.internal.api.M800CallSession

internal interface CallSessionManager {
    fun addCallSession(callSession: M800CallSession): Boolean
    fun clearActiveCallSession(callSession: M800CallSession)
    fun getActiveCallSession(): M800CallSession?
    fun getCallSession(callId: String): M800CallSession?
    fun getCallSessions(): List<M800CallSession>
    fun handlePhoneStateChanged(isGsmBusy: Boolean)
    fun removeCallSession(callSession: M800CallSession): Boolean
    fun setAutoPlayRingtone(isEnabled: Boolean)
    /**
     * Nullable, so passing null is allowed by the contract.
     */
    fun setCallFlowListener(listener: CallFlowListener?)
    fun updateActiveCallSession(callSession: M800CallSession)
    fun updateConferenceCallRecordState(callSession: M800CallSession)

    /**
     * Lifecycle callbacks raised by the manager.
     */
    interface CallFlowListener {
        // Both callbacks identify the call only by its string id.
        fun onCallDestroyed(callId: String)

        fun onCallTerminated(callId: String)
    }
}

/**
 * Calls getCallSessions() on every access; nothing is cached.
 */
internal val CallSessionManager.callSessions: List<M800CallSession>
    get() = getCallSessions()

/**
 * Calls getActiveCallSession() on every access, so it can be null.
 */
internal val CallSessionManager.activeCallSession: M800CallSession?
    get() = getActiveCallSession()
