/*
 * Starts an inquiry-creation request for the provisioned service id and lets MakeInquiryCallback
 * complete the given deferred. A coroutine can then await the result, while any error comes back
 * through the shared createInquiryThrowable reference.
 */
package com.m800.sdk.core.internal.visitor

import com.m800.sdk.core.internal.network.LiveConnectApiService
import com.m800.sdk.core.internal.network.data.InquiryData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

internal class MakeInquiryBlock(
    private val service: LiveConnectApiService,
    private val manager: LiveConnectVisitorManagerImpl,
    private val request: InquiryData.CreateInquiryRequest,
    private val createInquiryThrowable: Ref.ObjectRef<Throwable?>
) {
    suspend operator fun invoke(deferred: CompletableDeferred<InquiryData.CreateInquiryResult?>) {
        service.createInquiry(manager.m800Context.provision.serviceId, request)
            .enqueue(MakeInquiryCallback(createInquiryThrowable, deferred, manager.m800Context))
    }
}
