/*
 * Fetches a visitor's detailed contact profile by boss service id and visitor eid, and reports it
 * through a callback. fetch() gets the API service from the manager's core and enqueues the
 * request. The nested ResponseCallback wraps the result in a LiveConnectDetailVisitorProfileImpl
 * built with the serviceId passed at construction, which is not sent in the request.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.staff

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.visitor.LiveConnectDetailVisitorProfileImpl
import com.m800.sdk.core.LiveConnectContext
import com.m800.sdk.core.LiveConnectInternalCore
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.LiveConnectApiResponseCallback
import com.m800.sdk.core.network.LiveConnectApiService
import com.m800.sdk.core.internal.network.service.data.ContactData

class VisitorDetailProfileFetcher(
        private val manager: LiveConnectStaffManagerImpl,
        private val callback: (LiveConnectDetailVisitorProfileImpl?, Throwable?) -> Unit,
        private val bossServiceId: String,
        private val visitorEid: String,
        private val serviceId: String
) {
    suspend fun fetch() {
        val internalCore: LiveConnectInternalCore = manager.liveConnectCore as LiveConnectInternalCore
        val service = internalCore.getRetrofitService(LiveConnectApiService::class.java)
        // When the service or the request is null, the callback gets an INVALID_DATA error instead
        // of a request being sent.
        service?.getVisitorContactDetail(bossServiceId, visitorEid)?.apply {
            enqueue(ResponseCallback(this@VisitorDetailProfileFetcher, manager.liveConnectContext))
        } ?: callback(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available"))
    }

    internal class ResponseCallback(
            private val fetcher: VisitorDetailProfileFetcher,
            context: LiveConnectContext
    ) : LiveConnectApiResponseCallback<ApiResponse<ContactData.GetContactDataResult>>(context) {

        override fun onApiResponseResult(data: ApiResponse<ContactData.GetContactDataResult>?, throwable: Throwable?) {
            throwable?.apply {
                fetcher.callback(null, throwable)
                return
            }

            // A missing result is not an error here: the callback then gets null for both profile
            // and throwable, unlike MergeInquiryContactFetcher, which reports INVALID_DATA.
            fetcher.callback(
                    data?.result?.let {
                        LiveConnectDetailVisitorProfileImpl(it, fetcher.serviceId)
                    },
                    null
            )
        }
    }
}
