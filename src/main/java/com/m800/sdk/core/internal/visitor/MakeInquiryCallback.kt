/*
 * Bridges an inquiry-creation response into coroutine form by writing the throwable into a shared
 * reference and completing the deferred with the result.
 */
package com.m800.sdk.core.internal.visitor

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.data.InquiryData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

internal class MakeInquiryCallback(
    private val createInquiryThrowable: Ref.ObjectRef<Throwable?>,
    private val deferred: CompletableDeferred<InquiryData.CreateInquiryResult?>,
    context: M800Context
) : ApiResponseCallback<ApiResponse<InquiryData.CreateInquiryResult>>(context) {

    override fun onApiResponseResult(
        data: ApiResponse<InquiryData.CreateInquiryResult>?,
        throwable: Throwable?
    ) {
        // The throwable is written before completion so that a coroutine resumed by the deferred
        // reads this response's error. The deferred completes on failure too, with whatever result
        // the response holds.
        createInquiryThrowable.element = throwable
        deferred.complete(data?.result)
    }
}
