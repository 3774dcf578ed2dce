/*
 * Fetches announcements and sends replies to them through a Retrofit-style API service, and
 * reports the outcome to plain Kotlin callbacks. Each public method launches a coroutine on the IO
 * dispatcher and asks the core for the API service through getLiveConnectService. If no service is
 * available, it reports an INCORRECT_CONFIG error. Otherwise it enqueues the request with an
 * ApiResponseCallback bound to the shared context. Each callback gets either a throwable or a
 * mapped result, never both.
 */
package com.m800.sdk.core.internal.announcement

import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.LiveConnectApiService
import com.m800.sdk.core.internal.network.data.AnnouncementData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implementation of LiveConnectAnnouncementManager which use api service to
 * access live connect announcement.
 */
class LiveConnectAnnouncementManagerImpl(private val m800Core: M800Base) : LiveConnectAnnouncementManager {

    /**
     * The cast assumes the supplied core is an M800InternalCore; any other M800Base implementation
     * throws ClassCastException when this class is constructed.
     */
    private val m800Context: M800Context = (m800Core as M800InternalCore).m800Context

    override fun getAnnouncements(

        announcementType: LiveConnectAnnouncementType?,
        sort: String?,
        offset: Int?,
        limit: Int?,
        callback: (List<LiveConnectAnnouncement>?, Throwable?) -> Unit

    ) {
        // A new scope is created on every call, so nothing here cancels or tracks the launched
        // work.
        val ioScope = CoroutineScope(Dispatchers.IO)
        ioScope.launch {
            val service = getLiveConnectService()
            if (service == null) {
                // This error path runs on an IO dispatcher thread, so callers that update UI must
                // switch threads themselves.
                callback.invoke(
                    null, M800ApiErrorException(
                        M800Error.INCORRECT_CONFIG,
                        "No active service"
                    )
                )
                return@launch
            }
            // The enum is sent as its wire value, so ALL becomes "*"; a null type, sort, offset or
            // limit is passed to the service as null.
            val call = service.getAnnouncements(announcementType?.value,
                sort,offset,limit)

            call.enqueue(object : ApiResponseCallback<ApiResponse<List<AnnouncementData.AnnouncementResult>>>(m800Context) {
                override fun onApiResponseResult(
                    data: ApiResponse<List<AnnouncementData.AnnouncementResult>>?,
                    throwable: Throwable?
                ) {
                    if (throwable != null) {
                        callback.invoke(null, throwable)
                    } else {
                        // Each AnnouncementResult is wrapped in a LiveConnectAnnouncement in
                        // order; if data or its result is null, the caller receives (null, null).
                        val result = data?.result?.map {LiveConnectAnnouncement(it) }
                        callback.invoke(result, null)
                    }
                }
            })
        }
    }

    override fun replyAnnouncement(
        announcementId: String,
        agreement: Boolean,
        callback: (Int?, Throwable?) -> Unit
    ) {

        val ioScope = CoroutineScope(Dispatchers.IO)
        ioScope.launch {
            val service = getLiveConnectService()
            if (service == null) {
                callback.invoke(null, M800ApiErrorException(
                    M800Error.INCORRECT_CONFIG,
                    "No active service"
                )
                )
                return@launch
            }
            // The request body carries only the agreement flag; the announcement id travels as a
            // separate argument.
            val body = AnnouncementData.AnnouncementReplyBody().apply{
                this.agreement = agreement
            }
            val call = service.replyAnnouncement(announcementId, body)

            call.enqueue(object : ApiResponseCallback<ApiResponse<AnnouncementData.AnnouncementResponse>>(m800Context) {
                override fun onApiResponseResult(
                    data: ApiResponse<AnnouncementData.AnnouncementResponse>?,
                    throwable: Throwable?
                ) {
                    if (throwable != null) {
                        callback.invoke(null, throwable)
                    } else {
                        // Only the numeric code of the response is returned; a missing body or
                        // result yields (null, null) rather than an error.
                        val result = data?.result?.code
                        callback.invoke(result, null)
                    }
                }
            })
        }
    }

    /**
     * A null return means no active service, which both public methods turn into an
     * INCORRECT_CONFIG error.
     */
    private suspend fun getLiveConnectService(): LiveConnectApiService? {
        return (m800Core as M800InternalCore).getRetrofitService(
            LiveConnectApiService::class.java
        )
    }

}
