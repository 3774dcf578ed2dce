/*
 * Starts a renew-SDP API call and returns the deferred created by deferize, which
 * ReNewSdpApiCallback completes. The callback receives this wrapper, the shared isIgnoreError
 * flag, the renew session id, the deferred itself and m800Context.
 */
package com.m800.sdk.call.internal.wrapper

import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.util.deferize
import kotlin.jvm.internal.Ref

internal suspend fun LCCallWrapperImpl.sendReNewSdpResponse(reNewSdpRequest: CallEntryData.LCCallSdpRequest, renewSdpSessionId: String,
                                                            isIgnoreError: Ref.BooleanRef) =
  deferize<ApiResponse<Unit>?> {
    val callBack = ReNewSdpApiCallback(this@sendReNewSdpResponse, isIgnoreError, renewSdpSessionId, this, m800Context)
    // If callEntryService is null nothing is enqueued and the deferred is completed with null.
    callEntryService?.reNewSdp(reNewSdpRequest, renewSdpSessionId)?.enqueue(callBack) ?: complete(null)
  }
