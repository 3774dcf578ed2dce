/*
 * Implements the inquiry manager by turning each request into a call on the Retrofit
 * `LiveConnectApiService` and sending the outcome to a `(value, error)` callback, or returning it
 * from a suspend function. Every method gets the service through `getLiveConnectService`, reads
 * provisioning ids from `liveConnectContext`, and wraps the inquiry payload in
 * `LiveConnectInquiryImpl`. Methods that need a logged-in user check `currentUser` first and
 * report an error through the callback, without starting any work, if the check fails. The list
 * queries then start a coroutine on `Dispatchers.Default` and pass this manager to task functions.
 */
package com.m800.liveconnect.mobile.sdk.core.room

import com.m800.liveconnect.mobile.sdk.core.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.core.LiveConnectInternalCore
import com.m800.liveconnect.mobile.sdk.core.LiveConnectSortType
import com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectUserBase
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.network.ApiResponseCallback
import com.m800.liveconnect.mobile.sdk.core.network.LiveConnectApiService
import com.m800.liveconnect.mobile.sdk.core.network.apiResponseChecker
import com.m800.liveconnect.mobile.sdk.core.network.data.InquiryData
import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectStaff
import com.m800.sdk.core.network.ApiResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.HttpException

internal class LiveConnectInquiryManagerImpl(private var liveConnectCore: LiveConnectCore) : LiveConnectInquiryManager {
    /**
     * The cast runs at construction, so a core that is not a `LiveConnectInternalCore` throws
     * `ClassCastException` here; the context is read once and kept.
     */
    internal val liveConnectContext = (liveConnectCore as LiveConnectInternalCore).liveConnectContext

    /**
     * Read once at construction; `setLcCore` does not refresh it.
     */
    private val authenticationManager = liveConnectCore.authenticationManager

    /**
     * Resolved on each call from the current `liveConnectCore`, so it follows a core swapped in by
     * `setLcCore`.
     */
    internal fun getLiveConnectService(): LiveConnectApiService? {
        return (liveConnectCore as LiveConnectInternalCore).getRetrofitService(LiveConnectApiService::class.java)
    }

    /**
     * Network and API errors arrive as `throwable`, and a response with no `result` becomes a
     * `NETWORK_ERROR`; the callback runs wherever `ApiResponseCallback` delivers it.
     */
    override fun getInquiry(inquiryId: String, callback: (LiveConnectInquiry?, Throwable?) -> Unit) {
        getLiveConnectService()?.getInquiry(inquiryId)?.enqueue(object : ApiResponseCallback<ApiResponse<InquiryData.GetInquiryResult>>(liveConnectContext) {
            override fun onApiResponseResult(data: ApiResponse<InquiryData.GetInquiryResult>?, throwable: Throwable?) {
                if (throwable != null) {
                    callback(null, throwable)
                    return
                }

                val inquiryResult = data?.result ?: run {
                    callback(null, LiveConnectApiErrorException(LiveConnectError.NETWORK_ERROR, "No result in getInquiry"))
                    return
                }

                callback(LiveConnectInquiryImpl(
                    inquiryData = inquiryResult.inquiry!!,
                    lastPickedUpStaffProfileResult = inquiryResult.lastPickedUpStaff,
                    serviceId = liveConnectContext.provision.serviceId
                ), null)
            }
        }) ?: callback(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available"))
    }

    override fun getInquiryCount(
        status: Set<LiveConnectInquiryStatus>,
        callback: (LiveConnectInquiryManager.LiveConnectInquiryCount?, Throwable?) -> Unit
    ) {
        val staff = authenticationManager.currentUser

        // The user must be a `LiveConnectUserBase` with a non-null `eId`; a user of any other type
        // is reported as `NO_LOGIN_USER` too.
        if (staff == null || (staff as? LiveConnectUserBase)?.eId == null) {
            callback(null, LiveConnectApiErrorException(error = LiveConnectError.NO_LOGIN_USER))
            return
        }

        // A new scope on each call, so the work is not tied to any lifecycle, and the callback
        // runs on a `Default` dispatcher thread.
        val scope = CoroutineScope(Dispatchers.Default)
        scope.launch {
            val service = getLiveConnectService() ?: run {
                callback(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available"))
                return@launch
            }
            try {
                // `deferred` bridges the enqueue callback into this coroutine: the response
                // completes it, and `await` resumes with the value or rethrows the failure into
                // the catch below.
                val deferred = CompletableDeferred<ApiResponse<InquiryData.GetInquiryCountResult>>()
                service.getInquiryCount(
                    bossServiceId = liveConnectContext.provision.bossServiceId,
                    eid = (staff as? LiveConnectUserBase)?.eId!!,
                    status = status.joinToString(",") { it.name.lowercase() }
                ).enqueue(object : ApiResponseCallback<ApiResponse<InquiryData.GetInquiryCountResult>>(liveConnectContext) {
                    override fun onApiResponseResult(
                        data: ApiResponse<InquiryData.GetInquiryCountResult>?,
                        throwable: Throwable?
                    ) {
                        if (throwable != null) {
                            deferred.completeExceptionally(throwable)
                        } else {
                            deferred.complete(data!!)
                        }
                    }
                })
                val response = deferred.await()
                // A response without a `result` gives the callback `(null, null)`, with no error.
                callback(response.result?.let { LiveConnectInquiryManager.LiveConnectInquiryCount(it) }, null)
            } catch (e: Throwable) {
                callback(null, e)
            }
        }
    }

    /**
     * Returns null when the service is unavailable or the response has no `result`; other failures
     * are thrown to the caller.
     */
    override suspend fun getInquiryParallel(inquiryId: String): LiveConnectInquiry? {
        val service = getLiveConnectService() ?: return null

        val response = try {
            service.getInquiryParallel(inquiryId).apply {
                // The checker sees the successful response before its result is used.
                liveConnectContext.apiResponseChecker(this)
            }
        } catch (e: HttpException) {
            // The HTTP error goes to the checker first and is then rethrown unchanged; exceptions
            // other than `HttpException` skip the checker.
            liveConnectContext.apiResponseChecker(e)
            throw e
        }
        val responseResult = response.result ?: return null

        return LiveConnectInquiryImpl(
            inquiryData = responseResult.inquiry!!,
            lastPickedUpStaffProfileResult = responseResult.lastPickedUpStaff,
            serviceId = liveConnectContext.provision.serviceId
        )
    }

    override fun getServiceInquiries(
        roomId: String?,
        status: LiveConnectInquiryStatus?,
        offset: Int,
        limit: Int,
        sort: LiveConnectSortType,
        voiceMailOnly: Boolean,
        channel: LiveConnectInquiryChannel?,
        destination: LiveConnectInquiryDestination?,
        callback: (LiveConnectInquiryManager.InquiryDataStructure?, Throwable?) -> Unit
    ) {
        // Reads the user through `liveConnectCore`, not the cached `authenticationManager`, so it
        // reflects a core set by `setLcCore`.
        val staff = liveConnectCore.authenticationManager.currentUser

        if (staff == null) {
            callback(null, LiveConnectApiErrorException(error = LiveConnectError.NO_LOGIN_USER))
            return
        }

        // Unlike the other queries, this one needs a `LiveConnectStaff`; a logged-in user of
        // another type gets `INVALID_GRANT_TYPE`, not `NO_LOGIN_USER`.
        if (staff !is LiveConnectStaff) {
            callback(null, LiveConnectApiErrorException(error = LiveConnectError.INVALID_GRANT_TYPE))
            return
        }

        val scope = CoroutineScope(Dispatchers.Default)
        scope.launch {
            // The staff object and every filter are passed as given; the task receives this
            // manager so it can reach the service and context.
            getServiceInquiriesTask(
                this@LiveConnectInquiryManagerImpl,
                staff,
                callback,
                status,
                sort,
                offset,
                limit,
                roomId,
                voiceMailOnly,
                channel,
                destination
            )
        }
    }

    override fun getStaffInquiries(
        status: LiveConnectInquiryStatus?,
        offset: Int,
        limit: Int,
        sort: LiveConnectSortType,
        voiceMailOnly: Boolean,
        channel: LiveConnectInquiryChannel?,
        destination: LiveConnectInquiryDestination?,
        callback: (LiveConnectInquiryManager.InquiryDataStructure?, Throwable?) -> Unit
    ) {
        val staff = authenticationManager.currentUser

        // Same `eId` check as `getInquiryCount`; the `!!` below relies on it.
        if (staff == null || (staff as? LiveConnectUserBase)?.eId == null) {
            callback(null, LiveConnectApiErrorException(error = LiveConnectError.NO_LOGIN_USER))
            return
        }

        val scope = CoroutineScope(Dispatchers.Default)
        scope.launch {
            getStaffInquiriesTask(
                this@LiveConnectInquiryManagerImpl,
                callback,
                (staff as? LiveConnectUserBase)?.eId!!,
                status,
                sort,
                offset,
                limit,
                voiceMailOnly,
                channel,
                destination
            )
        }
    }

    /**
     * Needs only the user's `eId` and the `limit`; the result is delivered through the callback
     * from a `Default` dispatcher coroutine.
     */
    override fun getWorkspaceInquiries(
        limit: Int,
        callback: (LiveConnectInquiryManager.WorkspaceInquiryDataStructure?, Throwable?) -> Unit
    ) {
        val staff = authenticationManager.currentUser

        if (staff == null || (staff as? LiveConnectUserBase)?.eId == null) {
            callback(null, LiveConnectApiErrorException(error = LiveConnectError.NO_LOGIN_USER))
            return
        }
        val scope = CoroutineScope(Dispatchers.Default)
        scope.launch {
            getWorkspaceInquiriesTask(
                this@LiveConnectInquiryManagerImpl,
                callback,
                (staff as? LiveConnectUserBase)?.eId!!,
                limit
            )
        }
    }

    /**
     * Replaces the core used by `getLiveConnectService` and by `getServiceInquiries`;
     * `liveConnectContext` and `authenticationManager` keep the values from construction.
     */
    fun setLcCore(mockLC: LiveConnectCore) {
        liveConnectCore = mockLC
    }
}
