/*
 * Runs each announcement request in a new IO coroutine. It looks up the Retrofit service for the
 * provisioned service ID, enqueues the call, and passes the response to the caller's callback as
 * either a result or a throwable. When no service is found, the callback instead gets an
 * INCORRECT_CONFIG error.
 */
package com.m800.sdk.core.announcement

import com.m800.sdk.core.LiveConnectContext
import com.m800.sdk.core.M800BaseManager
import com.m800.sdk.core.M800InternalCore
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.LiveConnectApiResponseCallback
import com.m800.sdk.core.network.LiveConnectApiService
import com.m800.sdk.core.network.data.AnnouncementData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the context whose provision's serviceId selects the core instance used for every request.
 */
internal class LiveConnectAnnouncementManagerImpl(
    private var liveConnectContext: LiveConnectContext
) : LiveConnectAnnouncementManager {

    override fun getAnnouncements(
        announcementType: LiveConnectAnnouncementType?,
        sort: String?,
        offset: Int?,
        limit: Int?,
        callback: (result: List<LiveConnectAnnouncement>?, error: Throwable?) -> Unit
    ) {
        // Returns immediately; a new scope per call hosts the suspend service lookup.
        CoroutineScope(Dispatchers.IO).launch {
            // A null type sends no category and ALL sends "*"; the elvis fallback below runs when
            // no service is obtained.
            getLiveConnectService()?.getAnnouncements(
                category = announcementType?.value,
                sort = sort,
                offset = offset,
                limit = limit
            )?.enqueue(object : LiveConnectApiResponseCallback<ApiResponse<List<AnnouncementData.AnnouncementResult>>>() {

                override fun onApiResponseResult(
                    data: ApiResponse<List<AnnouncementData.AnnouncementResult>>?,
                    throwable: Throwable?,
                ) {
                    // The return leaves onApiResponseResult, so a failed call never also reaches
                    // the success callback.
                    throwable?.let {
                        callback(null, throwable)
                        return
                    }

                    // If the response or its result is null, the caller gets null for both result
                    // and error.
                    val resultList = data?.result?.map { announcementResult ->
                        LiveConnectAnnouncement(
                            result = announcementResult
                        )
                    }
                    callback(resultList, null)
                }
            }) ?: callback(
                null,
                LiveConnectApiErrorException(
                    error = LiveConnectError.INCORRECT_CONFIG,
                    reason = "No active service"
                )
            )
        }
    }

    private suspend fun getLiveConnectService(): LiveConnectApiService? {
        // Yields null when no instance exists for the ID or it is not an M800InternalCore.
        return (M800BaseManager.getInstance(liveConnectContext.provision.serviceId) as? M800InternalCore)
            ?.getRetrofitService(LiveConnectApiService::class.java)
    }

    override fun replyAnnouncement(
        announcementId: String,
        agreement: Boolean,
        callback: (result: Int?, error: Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            getLiveConnectService()?.replyAnnouncement(
                announcementId = announcementId,
                body = AnnouncementData.AnnouncementReplyBody().apply {
                    // Explicit this sets the body's property; the bare name is the method
                    // parameter, since locals take precedence over receiver members.
                    this.agreement = agreement
                }
            )?.enqueue(object : LiveConnectApiResponseCallback<ApiResponse<AnnouncementData.AnnouncementResponse>>() {

                override fun onApiResponseResult(
                    data: ApiResponse<AnnouncementData.AnnouncementResponse>?,
                    throwable: Throwable?,
                ) {
                    throwable?.let {
                        callback(null, throwable)
                        return
                    }

                    // Only the response code is returned; a missing body gives null result and
                    // null error.
                    callback(data?.result?.code, null)
                }
            }) ?: callback(
                null,
                LiveConnectApiErrorException(
                    error = LiveConnectError.INCORRECT_CONFIG,
                    reason = "No active service"
                )
            )
        }
    }
}
