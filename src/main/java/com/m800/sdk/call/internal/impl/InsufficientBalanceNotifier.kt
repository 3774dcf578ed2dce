/*
 * Holds the details of an insufficient-balance event and, when invoked with a listener, packs them
 * into an InsufficientBalanceInfo for M800CallManagerListener instances only.
 */
package com.m800.sdk.call.internal.impl

import com.m800.sdk.call.CinnoxCallManagerListener
import com.m800.sdk.call.M800CallManagerListener
import com.m800.sdk.call.internal.error.InsufficientBalanceInfo

internal class InsufficientBalanceNotifier(
    private val conferenceId: String?,
    private val callType: String?,
    private val duration: Int?,
    private val callId: String?,
    private val eIds: List<String>?
) : (CinnoxCallManagerListener) -> Unit {

    override fun invoke(listener: CinnoxCallManagerListener) {
        // Other listener types receive nothing, and no info object is built for them.
        if (listener is M800CallManagerListener) {
            val info = InsufficientBalanceInfo(
                conferenceId,
                InsufficientBalanceInfo.Type.fromValue(callType),
                duration,
                callId,
                eIds
            )
            listener.onInsufficientBalanceNotify(info)
        }
    }
}
