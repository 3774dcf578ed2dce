/*
 * Implements the announcement manager by sending each request through the network service that the
 * core supplies, then passing the outcome to the caller's callback. Each call looks up the service
 * again and sends the request asynchronously with enqueue. It then maps the response in
 * onApiResponseResult: an error is passed on alone, otherwise the converted payload is passed with
 * a null error. When no service is available, the callback runs at once on the calling thread with
 * an INCORRECT_CONFIG error.
 */
package com.m800.liveconnect.mobile.sdk.core.announcement

import com.m800.liveconnect.mobile.sdk.core.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.core.LiveConnectInternalCore
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.network.ApiResponseCallback
import com.m800.liveconnect.mobile.sdk.core.network.LiveConnectApiService
import com.m800.liveconnect.mobile.sdk.core.network.data.AnnouncementData
import com.m800.sdk.core.network.ApiResponse

class LiveConnectAnnouncementManagerImpl(private val liveConnectCore: LiveConnectCore) : LiveConnectAnnouncementManager {

    /**
     * Requires the core to be a LiveConnectInternalCore, since the cast throws otherwise; the
     * service is looked up on every read.
     */
    private val liveConnectService: LiveConnectApiService?
        get() {
            val liveConnectInternalCore = liveConnectCore as LiveConnectInternalCore
            return liveConnectInternalCore.getRetrofitService(LiveConnectApiService::class.java)
        }

    override fun getAnnouncements(announcementType: LiveConnectAnnouncementType?, sort: String?, offset: Int?, limit: Int?, callback: (List<LiveConnectAnnouncement>?, Throwable?) -> Unit) {
        // Reads the getter once so that the null check and the request use the same instance; a
        // property with a custom getter cannot be smart-cast.
        val liveConnectService = liveConnectService
        if (liveConnectService != null) {
            var apiThrowable: Throwable? = null
            // A null type is sent as null and ALL is sent as "*"; sort, offset and limit are
            // passed through unchanged.
            liveConnectService.getAnnouncements(
                announcementType?.value, sort, offset, limit)
                .enqueue(object : ApiResponseCallback<ApiResponse<List<AnnouncementData.AnnouncementResult>>>() {
                    override fun onApiResponseResult(data: ApiResponse<List<AnnouncementData.AnnouncementResult>>?, throwable: Throwable?) {
                        apiThrowable = throwable
                        if (apiThrowable != null) {
                            callback.invoke(null, throwable)
                        } else {
                            // A missing response or result gives a null list together with a null
                            // error, so the caller can receive (null, null).
                            val announcementList = data?.result?.map { LiveConnectAnnouncement(it) }
                            callback.invoke(announcementList, null)
                        }
                    }
                })
        } else {
            callback.invoke(null, LiveConnectApiErrorException(LiveConnectError.INCORRECT_CONFIG, "No active service"))
        }
    }

    override fun replyAnnouncement(announcementId: String, agreement: Boolean, callback: (Int?, Throwable?) -> Unit) {
        val liveConnectService = liveConnectService
        if (liveConnectService != null) {
            var apiThrowable: Throwable? = null
            // The body carries only the agreement flag; the announcement id is passed as a
            // separate argument.
            val replyBody = AnnouncementData.AnnouncementReplyBody()
            replyBody.agreement = agreement
            liveConnectService.replyAnnouncement(
                announcementId, replyBody)
                .enqueue(object : ApiResponseCallback<ApiResponse<AnnouncementData.AnnouncementResponse>>() {
                    override fun onApiResponseResult(data: ApiResponse<AnnouncementData.AnnouncementResponse>?, throwable: Throwable?) {
                        apiThrowable = throwable
                        if (apiThrowable != null) {
                            callback.invoke(null, throwable)
                        } else {
                            // The code is read from the response's result and is null when either
                            // one is missing, even on success.
                            callback.invoke(data?.result?.code, null)
                        }
                    }
                })
        } else {
            callback.invoke(null, LiveConnectApiErrorException(LiveConnectError.INCORRECT_CONFIG, "No active service"))
        }
    }
}
