/*
 * Bridges the callback-based ApiResponseCallback to coroutines by settling a CompletableDeferred
 * with the inquiry count response, so a caller can await it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.room

import com.m800.sdk.core.M800Context
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.data.InquiryData

import kotlinx.coroutines.CompletableDeferred

internal class InquiryCountResultCallback(
    private val deferred:  CompletableDeferred< ApiResponse<InquiryData.GetInquiryCountResult> >,
    context: M800Context,
) : ApiResponseCallback<ApiResponse<InquiryData.GetInquiryCountResult>>(context){
    override fun onApiResponseResult(
        data: ApiResponse<InquiryData.GetInquiryCountResult>?,
        throwable: Throwable?
    ) {
    when{
        // A throwable fails the deferred; otherwise data must be non-null, since a null makes
        // data!! throw instead of completing it.
        throwable != null -> {
            deferred.completeExceptionally(throwable)
        }
        else -> deferred.complete(data!!)
        }

    }

}
