/*
 * Passes one incoming call session, viewed as a CinnoxCallSession, to each listener this function
 * object is invoked with.
 */
package com.m800.sdk.call.internal.impl

import com.m800.sdk.call.CinnoxCallManagerListener
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.api.M800CallSession

internal class IncomingCallNotifier(private val callSession: M800CallSession) : (CinnoxCallManagerListener) -> Unit {

    override fun invoke(listener: CinnoxCallManagerListener) {
        listener.onIncomingCall(callSession as CinnoxCallSession)
    }
}
