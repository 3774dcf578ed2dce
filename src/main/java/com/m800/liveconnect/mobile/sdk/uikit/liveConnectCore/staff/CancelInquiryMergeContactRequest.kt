/*
 * Asks the server to cancel the merge-contact suggestion for one inquiry under a boss service;
 * invokeSuspend enqueues the call, and CancelInquiryMergeContactResponseCallback later reports the
 * outcome to callback. If no Retrofit API service is available, callback gets null and an
 * INVALID_DATA error at once, so null rather than false marks a request that was never sent.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.staff

import com.m800.sdk.core.LiveConnectInternalCore
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.LiveConnectApiService

internal data class CancelInquiryMergeContactRequest(
        val manager: LiveConnectStaffManagerImpl,
        val callback: (Boolean?, Throwable?) -> Unit,
        val bossServiceId: String,
        val inquiryId: String
) {
    suspend fun invokeSuspend() {
        val internalCore = manager.liveConnectCore as LiveConnectInternalCore
        val apiService = internalCore.getRetrofitService(LiveConnectApiService::class.java)
        if (apiService != null) {
            val call = apiService.cancelInquiryMergeContactSuggestion(bossServiceId, inquiryId)
            call.enqueue(CancelInquiryMergeContactResponseCallback(this, manager.liveConnectContext))
        } else {
            callback(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available"))
        }
    }
}
