/*
 * Starts a create-inquiry request and bridges its callback to coroutines: the result goes into the
 * deferred and any error into the shared ref, so a suspended caller can await the deferred and
 * then check the ref.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.visitor

import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.LiveConnectApiResponseCallback
import com.m800.sdk.core.network.LiveConnectApiService
import com.m800.sdk.core.network.data.InquiryData.CreateInquiryRequest
import com.m800.sdk.core.network.data.InquiryData.CreateInquiryResult

import kotlinx.coroutines.CompletableDeferred

import kotlin.jvm.internal.Ref

internal fun LiveConnectVisitorManagerImpl.makeInquiryLambda(
    service: LiveConnectApiService,
    request: CreateInquiryRequest,
    createInquiryThrowable: Ref.ObjectRef<Throwable?>,
    deferred: CompletableDeferred<CreateInquiryResult?>
) {
    service.createInquiry(
        liveConnectContext.provision.bossServiceId,
        request
    ).enqueue(object : LiveConnectApiResponseCallback<ApiResponse<CreateInquiryResult>>(liveConnectContext) {
        override fun onApiResponseResult(
            data: ApiResponse<CreateInquiryResult>?,
            throwable: Throwable?
        ) {
            // The error is handed back through the shared ref; the deferred always completes normally
            createInquiryThrowable.element = throwable
            // The ref is written before completion, so a caller resuming from await already sees
            // the error; a missing response gives null.
            deferred.complete(data?.result)
        }
    })
}
