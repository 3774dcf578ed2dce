/*
 * Fetches the signed-in staff member's phone numbers and weblinks from the LiveConnect REST API
 * and returns them through caller-supplied callbacks. Both public methods follow the same path. On
 * an IO coroutine they read the current user's eId from LiveConnectCore, resolve a Retrofit
 * service for the same service id, enqueue the request, and map the network data classes into SDK
 * result types. A missing user, an unavailable service or a failed request each end in one
 * callback with a null result and an error.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.call

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.call.LiveConnectMyAccountDataManager
import com.m800.sdk.core.LiveConnectContext
import com.m800.sdk.core.M800BaseManager
import com.m800.sdk.core.M800InternalCore
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.LiveConnectApiResponseCallback
import com.m800.sdk.core.network.LiveConnectApiService
import com.m800.sdk.core.network.data.StaffProfileData
import com.m800.sdk.core.staff.LiveConnectNumber
import com.m800.sdk.core.staff.LiveConnectStaffNumber
import com.m800.sdk.core.staff.LiveConnectStaffWeblink
import com.m800.sdk.core.staff.LiveConnectWeblink

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each instance is bound to one LiveConnectContext, whose provision supplies serviceId for looking
 * up managers and bossServiceId for every request.
 */
internal class LiveConnectMyAccountDataManagerImpl(private val liveConnectContext: LiveConnectContext) : LiveConnectMyAccountDataManager {

    /**
     * Returns null when no manager is registered for the service id, or when that manager is not
     * an M800InternalCore, because only that type offers getRetrofitService.
     */
    private suspend fun getLiveConnectService(): LiveConnectApiService? {
        return M800BaseManager.getInstance(liveConnectContext.provision.serviceId)?.let {
            if (it is M800InternalCore) {
                it.getRetrofitService(LiveConnectApiService::class.java)
            } else {
                null
            }
        }
    }

    override fun getMyNumber(callback: (result: LiveConnectStaffNumber?, error: Throwable?) -> Unit) {
        // Each call launches on a fresh CoroutineScope on the IO dispatcher, so the method returns
        // at once and the outcome arrives only through callback, never on the caller's thread.
        CoroutineScope(Dispatchers.IO).launch {
            val eId =
                LiveConnectCore.getInstance(liveConnectContext.provision.serviceId)?.authenticationManager?.currentUser?.eId

            // eId is null if the core is missing, has no authentication manager, or has no current
            // user, and all three cases report NO_LOGIN_USER.
            if (eId == null) {
                callback(null, LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER))
                // Leaving the coroutine here keeps the callback to a single invocation on this
                // path.
                return@launch
            }

            val apiService = getLiveConnectService()

            if (apiService != null) {
                apiService.getStaffNumber(
                    bossServiceId = liveConnectContext.provision.bossServiceId,
                    staffRecordId = eId
                )
                    .enqueue(object :
                        LiveConnectApiResponseCallback<ApiResponse<StaffProfileData.StaffNumber>>(liveConnectContext) {
                        override fun onApiResponseResult(
                            result: ApiResponse<StaffProfileData.StaffNumber>?,
                            error: Throwable?
                        ) {
                            // Request errors are passed through unchanged and any partial result
                            // is dropped.
                            if (error != null) {
                                callback(null, error)
                                return
                            }

                            // A success with a null body or null result yields callback(null,
                            // null), so callers must handle both being null. Null lists stay null
                            // rather than becoming empty. For example, virtualNumbers null and
                            // personalNumbers holding one entry gives LiveConnectStaffNumber(null,
                            // [that entry]).
                            callback(
                                result?.result?.let {
                                    LiveConnectStaffNumber(
                                        virtualNumbers = it.virtualNumbers?.map { number ->
                                            LiveConnectNumber(number.id, number.number, number.name, number.type)
                                        },
                                        personalNumbers = it.personalNumbers?.map { number ->
                                            LiveConnectNumber(number.id, number.number, number.name, number.type)
                                        }
                                    )
                                },
                                null
                            )

                        }
                    })
            } else {
                // Reached when getLiveConnectService returns null. This case is reported as
                // INVALID_DATA, not as a network error.
                callback(
                    null,
                    LiveConnectApiErrorException(
                        LiveConnectError.INVALID_DATA,
                        "Api service is not available"
                    )
                )
            }
        }
    }

    override fun getStaffWeblinks(
        includeAllChannel: Boolean,
        callback: (result: LiveConnectStaffWeblink?, error: Throwable?) -> Unit
    ) {
        // The service id is read once, before launch, and reused for the user lookup;
        // getLiveConnectService still reads it from the context itself.
        val serviceId = liveConnectContext.provision.serviceId
        CoroutineScope(Dispatchers.IO).launch {
            val eId =
                LiveConnectCore.getInstance(serviceId)?.authenticationManager?.currentUser?.eId

            if (eId == null) {
                callback(null, LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER))
                return@launch
            }

            val apiService = getLiveConnectService()

            if (apiService != null) {
                // includeAllChannel is forwarded as-is. The mapping below copies whichever of the
                // three lists the response contains, without filtering by that flag.
                apiService.getStaffWebLink(
                    bossServiceId = liveConnectContext.provision.bossServiceId,
                    staffRecordId = eId,
                    includeAllChannel = includeAllChannel
                )
                    .enqueue(object :
                        LiveConnectApiResponseCallback<ApiResponse<StaffProfileData.StaffWebLink>>(liveConnectContext) {
                        override fun onApiResponseResult(
                            result: ApiResponse<StaffProfileData.StaffWebLink>?,
                            error: Throwable?
                        ) {
                            if (error != null) {
                                callback(null, error)
                                return
                            }

                            // The same null rules as getMyNumber apply. Each of myWeblinks,
                            // tagWeblinks and omnichannelWeblinks is mapped independently, so any
                            // one can be null while the others hold entries.
                            callback(
                                result?.result?.let {
                                    LiveConnectStaffWeblink(
                                        myWeblinks = it.myWeblinks?.map { weblink ->
                                            LiveConnectWeblink(weblink.id, weblink.name, weblink.type, weblink.link)
                                        },
                                        tagWeblinks = it.tagWeblinks?.map { weblink ->
                                            LiveConnectWeblink(weblink.id, weblink.name, weblink.type, weblink.link)
                                        },
                                        omnichannelWeblinks = it.omnichannelWeblinks?.map { weblink ->
                                            LiveConnectWeblink(weblink.id, weblink.name, weblink.type, weblink.link)
                                        }
                                    )
                                },
                                null
                            )

                        }
                    })
            } else {
                // Mirrors the unavailable-service branch of getMyNumber, with the same error code
                // and message.
                callback(
                    null,
                    LiveConnectApiErrorException(
                        LiveConnectError.INVALID_DATA,
                        "Api service is not available"
                    )
                )
            }
        }
    }
}
