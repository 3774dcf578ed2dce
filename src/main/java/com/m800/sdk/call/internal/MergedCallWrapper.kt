/*
 * Abstracts a merged call that collects call branches by ID, holds or resumes them together, hangs
 * up with an optional reason and reports to one listener.
 */
package com.m800.sdk.call.internal

import com.m800.sdk.call.M800CallControl

internal interface MergedCallWrapper {
    fun setMergedCallWrapperListener(listener: MergedCallWrapperListener)

    /**
     * represent current call branch
     */
    val callId: String

    val callType: M800CallControl.CallType

    val isOnHold: Boolean

    fun hold()

    fun unhold()

    fun addCall(callId: String): Boolean

    fun removeCall(callId: String): Boolean

    fun hangup(reason: String? = null)

}
