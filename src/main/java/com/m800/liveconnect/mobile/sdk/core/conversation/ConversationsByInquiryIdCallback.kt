/*
 * Bridges a callback-style API call into a coroutine by completing the given CompletableDeferred,
 * so a caller awaiting it resumes with the raw response or gets the throwable rethrown.
 */
package com.m800.liveconnect.mobile.sdk.core.conversation

import com.m800.liveconnect.mobile.sdk.core.LiveConnectContext
import com.m800.liveconnect.mobile.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.ApiResponse

import kotlinx.coroutines.CompletableDeferred

internal class ConversationsByInquiryIdCallback(
    private val owner: ConversationsByInquiryIdLookup,
    private val deferred: CompletableDeferred<Any?>,
    context: LiveConnectContext
): ApiResponseCallback<ApiResponse<*>>(context) {
    /**
     * The response is passed on untyped, so whoever awaits the deferred must do any conversion.
     */
    override fun onApiResponseResult(data: ApiResponse<*>?, throwable: Throwable?) {
        if (throwable != null) {
            deferred.completeExceptionally(throwable)
            return
        }
        // A successful call with null data completes the deferred with null.
        deferred.complete(data)
    }
}
