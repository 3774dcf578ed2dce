/*
 * Fetches the signed-in staff member's phone numbers and weblinks from the LiveConnect API and
 * converts the responses into the SDK's public model types. Both public methods follow the same
 * path. On an IO coroutine they read the current user's eId, get the Retrofit service, enqueue the
 * request, and map the result. They report through a callback that takes an error in the second
 * argument, or a result, possibly null, in the first. The core passed in is shared by every call
 * and must also be an M800InternalCore, because both the context and the service are reached
 * through that cast.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.staff.LiveConnectWeblink
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.LiveConnectApiService
import com.m800.sdk.core.network.data.StaffProfileData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LiveConnectMyAccountDataManagerImpl(
    private val m800Core: M800Base
) : LiveConnectMyAccountDataManager {
    /**
     * This is resolved once at construction, so a core that is not an M800InternalCore fails here
     * with a ClassCastException rather than on a later call.
     */
    private val m800Context: M800Context = (m800Core as M800InternalCore).m800Context

    override fun getMyNumber(callback: (LiveConnectStaffNumber?, Throwable?) -> Unit) {
        // The work runs off the caller's thread, and the early failures below invoke the callback
        // from this IO coroutine, so callers must not assume the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            val eId = m800Core.m800AuthenticationManager.currentUser?.eId
            // Without a logged-in user there is no eId to key the request, so the call ends with
            // NO_LOGIN_USER before any network work.
            if (eId == null) {
                callback(null, M800ApiErrorException(M800Error.NO_LOGIN_USER))
                return@launch
            }
            val service = getLiveConnectService()
            // A null service is reported as INVALID_DATA with a message, which keeps it distinct
            // from the missing-login error above.
            if (service == null) {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
                return@launch
            }

            // The provisioned serviceId and the user's eId together select whose numbers are
            // returned.
            val response = service.getStaffNumber(m800Context.provision.serviceId, eId)
            response.enqueue(object : ApiResponseCallback<ApiResponse<StaffProfileData.StaffNumber>>(m800Context) {
                override fun onApiResponseResult(
                    data: ApiResponse<StaffProfileData.StaffNumber>?,
                    throwable: Throwable?
                ) {
                    // An error delivered by ApiResponseCallback is forwarded as-is, with no
                    // result.
                    if (throwable != null) {
                        callback(null, throwable)
                    } else {
                        // If the body or its result is missing, staffNumber stays null and the
                        // callback gets (null, null), which callers must treat as success with no
                        // data. A null list inside the result stays null rather than becoming
                        // empty. For example, a result with two virtual numbers and no personal
                        // numbers yields a list of two and a null.
                        val staffNumber = data?.result?.let {
                            LiveConnectStaffNumber(
                                virtualNumbers = it.virtualNumbers?.map { vNumber ->
                                    LiveConnectNumber(vNumber.id, vNumber.number, vNumber.name, vNumber.type)
                                },
                                personalNumbers = it.personalNumbers?.map { pNumber ->
                                    LiveConnectNumber(pNumber.id, pNumber.number, pNumber.name, pNumber.type)
                                }
                            )
                        }
                        callback(staffNumber, null)
                    }
                }
            })
        }
    }

    /**
     * This follows the same steps and error cases as getMyNumber, and includeAllChannel is passed
     * to the request unchanged.
     */
    override fun getStaffWeblinks(includeAllChannel: Boolean, callback: (LiveConnectStaffWeblink?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val eId = m800Core.m800AuthenticationManager.currentUser?.eId
            if (eId == null) {
                callback(null, M800ApiErrorException(M800Error.NO_LOGIN_USER))
                return@launch
            }
            val service = getLiveConnectService()
            if (service == null) {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
                return@launch
            }

            // includeCombinedOnly is always false here, so the full weblink lists are requested.
            val response = service.getStaffWebLink(
                serviceId = m800Context.provision.serviceId,
                eId = eId,
                includeAllChannel = includeAllChannel,
                includeCombinedOnly = false
            )
            response.enqueue(object : ApiResponseCallback<ApiResponse<StaffProfileData.StaffWebLink>>(m800Context) {
                override fun onApiResponseResult(
                    data: ApiResponse<StaffProfileData.StaffWebLink>?,
                    throwable: Throwable?
                ) {
                    if (throwable != null) {
                        callback(null, throwable)
                    } else {
                        // Each of the three lists is copied field by field into
                        // LiveConnectWeblink. A missing list stays null, and a missing result
                        // gives (null, null) as in getMyNumber.
                        val staffWeblink = data?.result?.let {
                            LiveConnectStaffWeblink(
                                myWeblinks = it.myWeblinks?.map { personWeblink ->
                                    LiveConnectWeblink(
                                        id = personWeblink.id,
                                        name = personWeblink.name,
                                        type = personWeblink.type,
                                        link = personWeblink.link
                                    )
                                },
                                tagWeblinks = it.tagWeblinks?.map { tagWeblink ->
                                    LiveConnectWeblink(
                                        id = tagWeblink.id,
                                        name = tagWeblink.name,
                                        type = tagWeblink.type,
                                        link = tagWeblink.link
                                    )
                                },
                                omnichannelWeblinks = it.omnichannelWeblinks?.map { omniChannelWeblink ->
                                    LiveConnectWeblink(
                                        id = omniChannelWeblink.id,
                                        name = omniChannelWeblink.name,
                                        type = omniChannelWeblink.type,
                                        link = omniChannelWeblink.link
                                    )
                                }
                            )
                        }
                        callback(staffWeblink, null)
                    }
                }
            })
        }
    }

    /**
     * It is called only from the two IO coroutines above, and both turn a null return into an
     * INVALID_DATA error.
     */
    private suspend fun getLiveConnectService(): LiveConnectApiService? {
        return (m800Core as M800InternalCore).getRetrofitService(LiveConnectApiService::class.java)
    }
}
