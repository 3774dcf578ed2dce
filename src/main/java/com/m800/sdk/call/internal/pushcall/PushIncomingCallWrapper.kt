/*
 * Adds to CallWrapper a setter for a helper that supplies the own SipAccount, a self-termination
 * taking a result, reason and optional cid, and a suspending acknowledgement returning a nullable
 * Int/String pair.
 */
package com.m800.sdk.call.internal.pushcall

import com.m800.sdk.call.common.M800CallResult
import com.m800.sdk.call.common.SipAccount
import com.m800.sdk.call.internal.CallWrapper
import com.m800.sdk.core.internal.call.service.CallEntryData

interface PushIncomingCallWrapper : CallWrapper {
    fun setPushCallHelper(helper: PushCallHelper)
    fun terminateSelf(result: M800CallResult, reason: String, cid: String?)
    suspend fun callAck(type: CallEntryData.CallAckType): Pair<Int, String>?

    interface PushCallHelper {
        fun getSelfSipAccount(): SipAccount?
    }
}
