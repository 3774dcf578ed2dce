/*
 * Bridges the callback-based network layer to coroutines for the channel-name inquiry: when the
 * response arrives, it completes the supplied CompletableDeferred, so a coroutine awaiting it
 * resumes with the response or fails with the error the request reported.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.data.InquiryChannelNameData
import kotlinx.coroutines.CompletableDeferred

internal class ChannelNamesCallback(
    private val deferred: CompletableDeferred<ApiResponse<InquiryChannelNameData.Result>>,
    context: M800Context
) :
    ApiResponseCallback<ApiResponse<InquiryChannelNameData.Result>>(
        context
    ) {
    override fun onApiResponseResult(data: ApiResponse<InquiryChannelNameData.Result>?, throwable: Throwable?) {
        if (throwable != null) {
            deferred.completeExceptionally(throwable)
        } else {
            // With no error, the response must be non-null; the !! throws NullPointerException
            // inside this callback instead of completing the deferred.
            deferred.complete(data!!)
        }
    }
}
