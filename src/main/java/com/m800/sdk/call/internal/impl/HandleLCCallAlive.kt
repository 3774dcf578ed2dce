/*
 * Acknowledges an LC call-alive message by sending its branch for the given call id through the
 * session's call entry service; the reply is only logged.
 */
package com.m800.sdk.call.internal.impl

import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.internal.InternalCallSession
import com.m800.sdk.core.internal.call.service.CallEntryData

internal fun handleLCCallAlive(callSession: M800CallSession, impl: M800CallManagerImpl, branch: String, lcc5CallId: String) {
    val callEntryService = (callSession as InternalCallSession).callEntryService
    // A session without a call entry service gets no acknowledgement, and this is only logged.
    if (callEntryService == null) {
        impl.logger.e(impl.TAG, "handleLCCallAlive : callEntryService is null")
        return
    }
    val callback = LCCallAliveApiCallback(impl, impl.m800Context)
    // The function returns once the request is enqueued; LCCallAliveApiCallback handles the reply
    // later.
    callEntryService.sendAliveAck(CallEntryData.LCCallAliveAckRequest(branch), lcc5CallId).enqueue(callback)
}
