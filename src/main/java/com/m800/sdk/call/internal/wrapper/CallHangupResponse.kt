/*
 * Sends the hangup request for the current callId and routes the reply to the given deferred
 * through CallHangupApiCallback.
 */
package com.m800.sdk.call.internal.wrapper

import com.m800.sdk.core.internal.network.ApiResponse
import kotlinx.coroutines.CompletableDeferred

internal suspend fun LCCallWrapperImpl.callHangupResponse(
    deferred: CompletableDeferred<ApiResponse<Unit>?>,
) {
    val callback = CallHangupApiCallback(deferred, this, m800Context)
    val callId = this.callId
    // If the service or the call it returns is null, the deferred is completed with null at once
    // so the awaiting caller is not left waiting.
    callEntryService?.callHangup(callId)?.enqueue(callback) ?: also {
        deferred.complete(null)
        logger.e(TAG, "hangup call failed,  callEntryService is null")
    }
}
