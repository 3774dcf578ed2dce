/*
 * Hands one stored missed-call info to each listener this function object is invoked with.
 */
package com.m800.sdk.call.internal.impl

import com.m800.sdk.call.CinnoxCallManagerListener

internal class MissedCallNotifier(private val info: CinnoxCallManagerListener.MissedCallInfo) : (CinnoxCallManagerListener) -> Unit {

    override fun invoke(listener: CinnoxCallManagerListener) {
        listener.onMissedCall(info)
    }
}
