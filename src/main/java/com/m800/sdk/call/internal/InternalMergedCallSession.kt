/*
 * Extends InternalCallSession for a session that holds other sessions, which can be added or
 * removed, and adds endCall and isHangup.
 */
package com.m800.sdk.call.internal

import com.m800.sdk.call.M800CallSession

internal interface InternalMergedCallSession : InternalCallSession {
    /**
     * Takes com.m800.sdk.call.M800CallSession, not the api M800CallSession that
     * InternalCallSession extends.
     */
    fun addCallSession(callSession: M800CallSession): Boolean
    fun endCall()
    fun isHangup(): Boolean
    fun removeCallSession(callSession: M800CallSession): Boolean
}
