/*
 * Runs the admin-only caller-ID operations (create, list, rename, delete) against the boss
 * service, and passes inquiry queries straight to the inquiry manager. Each caller-ID method
 * starts a coroutine on the IO dispatcher, checks that the current user is a staff member, gets
 * the API service, then enqueues one HTTP request. Results always come back through the callback
 * as a (value, error) pair and are never returned directly. All requests target the provision's
 * boss service ID, read from the shared context.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.admin

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.LiveConnectInternalCore
import com.m800.sdk.core.LiveConnectSortType
import com.m800.sdk.core.admin.LiveConnectAdminManager
import com.m800.sdk.core.call.LiveConnectCallerId
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.LiveConnectApiResponseCallback
import com.m800.sdk.core.network.LiveConnectApiService
import com.m800.sdk.core.network.data.StaffProfileData
import com.m800.sdk.core.room.LiveConnectInquiryChannel
import com.m800.sdk.core.room.LiveConnectInquiryDestination
import com.m800.sdk.core.room.LiveConnectInquiryManager
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import com.m800.sdk.core.staff.LiveConnectStaff
import com.m800.sdk.core.staff.LiveConnectStaffCreateCliResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveConnectAdminManagerImpl(
    private val liveConnectCore: LiveConnectCore
) : LiveConnectAdminManager {

    /**
     * The cast runs at construction, so a core that is not a LiveConnectInternalCore fails here
     * with a ClassCastException and no manager is built.
     */
    private val liveConnectContext = (liveConnectCore as LiveConnectInternalCore).liveConnectContext

    // Admin operations require a logged-in staff user.
    private fun verifyUser(): LiveConnectApiErrorException? {
        // The method returns the error instead of throwing it, so each caller can pass it to its
        // callback as the error with a null value.
        val user = liveConnectCore.authenticationManager.currentUser

        if (user == null) {
            return LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER)
        } else if (user !is LiveConnectStaff) {
            return LiveConnectApiErrorException(LiveConnectError.INVALID_GRANT_TYPE)
        }

        return null
    }

    /**
     * On success the result has result=true and an optional caller ID. On an API error it has
     * result=false plus the limit and current counts from the error body. Failures that happen
     * before the request give a null result.
     */
    override fun createCli(
        number: String,
        countryCode: String,
        otpCode: String,
        callback: (LiveConnectStaffCreateCliResult?, Throwable?) -> Unit
    ) {
        // A new scope is created on every call, so this method returns at once and the callback
        // may run on an IO thread.
        CoroutineScope(Dispatchers.IO).launch {
            verifyUser()?.let { error ->
                callback.invoke(null, error)
                return@launch
            }
            val botServiceId = liveConnectContext.provision.serviceId
            val bossServiceId = liveConnectContext.provision.bossServiceId
            // The eid comes from the core registered for the bot service ID, not from this
            // manager's core. If that core is missing or has no logged-in user, the caller gets
            // NO_LOGIN_USER even though verifyUser passed.
            val staffCore = LiveConnectCore.getInstance(botServiceId)
            val eid = staffCore?.authenticationManager?.currentUser?.eId ?:
                return@launch callback.invoke(null, LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER))
            val liveConnectApiService = getLiveConnectService()
            if (liveConnectApiService != null) {
                // The CLI is always created as global, and the service field is set to the boss
                // service that also appears in the request path.
                val staffCliData = StaffProfileData.StaffCliData().apply {
                    this.eid = eid
                    this.number = number
                    this.global = true
                    this.countryCode = countryCode
                    this.otpCode = otpCode
                    service = bossServiceId
                }
                liveConnectApiService.createServiceCli(bossServiceId, staffCliData)
                    .enqueue(object : LiveConnectApiResponseCallback<ApiResponse<StaffProfileData.StaffCliData>>(liveConnectContext) {
                        override fun onApiResponseResult(
                            data: ApiResponse<StaffProfileData.StaffCliData>?,
                            throwable: Throwable?
                        ) {
                            throwable?.let {
                                // `as? Int` turns any count that is missing or not an Int into
                                // null. For example, an error body of {"limit": 5, "current": 5}
                                // gives result=false, limit=5, current=5.
                                val errorResult = (it as LiveConnectApiErrorException).errorResult
                                val createCliData = LiveConnectStaffCreateCliResult(
                                    result = false,
                                    limit = errorResult?.get("limit") as? Int,
                                    current = errorResult?.get("current") as? Int
                                )
                                callback.invoke(createCliData, it)
                                return
                            }
                            // If the response has no result, the call still counts as a success
                            // and the caller ID is null. Null string fields become empty strings
                            // in LiveConnectCallerId.
                            val caller = data?.result
                            val createCliData = LiveConnectStaffCreateCliResult(
                                result = true,
                                id = caller?.let {
                                    LiveConnectCallerId(
                                        displayName = it.displayName ?: "",
                                        number = it.number ?: "",
                                        countryCode = it.countryCode ?: "",
                                        global = it.global,
                                        eid = it.eid ?: "",
                                        type = it.type ?: "",
                                        id = it.id ?: "",
                                    )
                                }
                            )
                            callback.invoke(createCliData, null)
                        }
                    })


            } else {
                // A missing API service gives a null result with INVALID_DATA, so no request is
                // made.
                callback.invoke(
                    null,
                    LiveConnectApiErrorException(
                        LiveConnectError.INVALID_DATA,
                        "Api service is not available"
                    )
                )
            }
        }
    }

    /**
     * The callback gets true on success and false with the error on an API failure. Failures
     * before the request (no staff user, no API service) give null instead of false.
     */
    override fun deleteCli(
        id: String,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            verifyUser()?.let { error ->
                callback.invoke(null, error)
                return@launch
            }

            val bossServiceId = liveConnectContext.provision.bossServiceId
            val liveConnectApiService = getLiveConnectService()

            if (liveConnectApiService != null) {
                liveConnectApiService.deleteServiceCli(bossServiceId, id)
                    .enqueue(object : LiveConnectApiResponseCallback<ApiResponse<Unit>>(liveConnectContext) {
                        override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
                            // Any throwable from the response callback counts as failure, and the
                            // response body is ignored both ways.
                            throwable?.let { error ->
                                callback.invoke(false, error)
                                return
                            }
                            callback.invoke(true, null)
                        }
                    })
            } else {
                callback.invoke(
                    null,
                    LiveConnectApiErrorException(
                        LiveConnectError.INVALID_DATA,
                        "Api service is not available"
                    )
                )
            }
        }

    }

    /**
     * include is passed unchanged to the service request and may be null. The result is always a
     * list (possibly empty) on success, or null with an error.
     */
    override fun getCli(
        include: String?,
        callback: (List<LiveConnectCallerId>?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            verifyUser()?.let { error ->
                callback.invoke(null, error)
                return@launch
            }
            val bossServiceId = liveConnectContext.provision.bossServiceId
            val liveConnectApiService = getLiveConnectService()
            if (liveConnectApiService != null) {
                liveConnectApiService.getServiceCli(bossServiceId, include)
                    .enqueue(object : LiveConnectApiResponseCallback<ApiResponse<*>>(liveConnectContext) {
                        override fun onApiResponseResult(data: ApiResponse<*>?, throwable: Throwable?) {
                            throwable?.let {
                                callback.invoke(null, it)
                                return
                            }
                            (data?.result as List<StaffProfileData.StaffCliData>?)?.filter {
                                it.number != null
                            }?.map {
                                LiveConnectCallerId(
                                    displayName = it.displayName ?: "",
                                    number = it.number ?: "",
                                    countryCode = it.countryCode ?: "",
                                    global = it.global,
                                    eid = it.eid ?: "",
                                    type = it.type ?: "",
                                    id = it.id ?: "",
                                )
                            }?.let { models ->
                                callback.invoke(models, null)
                            } ?: callback.invoke(listOf(), null)
                        }
                    })
            } else {
                callback.invoke(
                    null,
                    LiveConnectApiErrorException(
                        LiveConnectError.INVALID_DATA,
                        "Api service is not available"
                    )
                )
            }
        }
    }

    /**
     * Unlike the other methods, this neither checks for a staff user nor launches a coroutine. It
     * hands every argument and the callback unchanged to the inquiry manager's service-inquiry
     * query.
     */
    override fun getInquiries(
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
        liveConnectCore.inquiryManager.getServiceInquiries(
            roomId,
            status,
            offset,
            limit,
            sort,
            voiceMailOnly,
            channel = channel,
            destination = destination,
            callback = callback
        )
    }

    /**
     * This is a suspend function, so it is only called from inside the launched coroutines. A null
     * return is reported by each caller as INVALID_DATA "Api service is not available".
     */
    private suspend fun getLiveConnectService(): LiveConnectApiService? {
        val call = liveConnectCore as LiveConnectInternalCore
        return call.getRetrofitService(LiveConnectApiService::class.java)
    }

    /**
     * Success gives true. An API failure and a missing API service both give false with an error,
     * but a failed staff-user check gives null.
     */
    override fun updateCliAlias(
        id: String,
        displayName: String,
        callback: (Boolean?, Throwable?) -> Unit
    ) {

        CoroutineScope(Dispatchers.IO).launch {
            verifyUser()?.let { error ->
                callback.invoke(null, error)
                return@launch
            }

            val bossServiceId = liveConnectContext.provision.bossServiceId
            val liveConnectApiService = getLiveConnectService()

            if (liveConnectApiService != null) {
                // Only the display name is sent in the body; the CLI being renamed is given by id
                // in the request path.
                val params = StaffProfileData.ServiceStaffCliAlias().apply {
                    this.displayName = displayName
                }
                liveConnectApiService.updateServiceCliAlias(
                    serviceId = bossServiceId,
                    id = id,
                    body = params
                ).enqueue(object : LiveConnectApiResponseCallback<ApiResponse<Unit>>(liveConnectContext) {
                    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {

                        // The outer throwable is passed on as is, and the response body is not
                        // read on success.
                        throwable?.let {
                            callback.invoke(false, throwable)
                            return
                        }
                        callback.invoke(true, null)
                    }

                })

            } else {
                // Here the missing-service case reports false rather than the null that the other
                // caller-ID methods use.
                callback.invoke(
                    false,
                    LiveConnectApiErrorException(
                        LiveConnectError.INVALID_DATA,
                        "Api service is not available"
                    )
                )
            }
        }
    }



}
