/*
 * Fetches the signed-in staff member's numbers and web links and returns them through a (result,
 * error) callback. Both methods run the same guards in order: find the core registered for the
 * provision's serviceId, require a current user with an eId, then require an API service. A failed
 * guard calls back at once with an error and sends nothing. Otherwise the request is enqueued, and
 * its response either forwards the throwable or converts the result objects into the public model
 * types.
 */
package com.m800.liveconnect.mobile.sdk.core.call

import com.m800.liveconnect.mobile.sdk.core.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.core.LiveConnectInternalCore
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.network.ApiResponseCallback
import com.m800.liveconnect.mobile.sdk.core.network.LiveConnectApiService
import com.m800.liveconnect.mobile.sdk.core.network.data.StaffProfileData
import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectNumber
import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectStaffNumber
import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectStaffWeblink
import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectWeblink
import com.m800.sdk.core.network.ApiResponse

/**
 * The implement class of [LiveConnectMyAccountDataManager]
 */
internal class LiveConnectMyAccountDataManagerImpl(private val liveConnectCore: LiveConnectCore): LiveConnectMyAccountDataManager {
    /**
     * Throws ClassCastException at construction unless the core is a LiveConnectInternalCore; the
     * context supplies the provision ids used by every request.
     */
    private val liveConnectContext = (liveConnectCore as LiveConnectInternalCore).liveConnectContext

    /**
     * Fetched anew on each access, not cached; null means no service at call time, which the
     * methods report as INVALID_DATA.
     */
    private val liveConnectService: LiveConnectApiService?
        get() = (liveConnectCore as LiveConnectInternalCore).getRetrofitService(LiveConnectApiService::class.java)

    /**
     * Get current user's numbers including personal and virtual numbers
     * @param callback the callback function to return the result
     */
    override fun getMyNumber(callback: (number: LiveConnectStaffNumber? , error: Throwable?) -> Unit) {
        // Shadows the constructor's core with the one registered for this provision's serviceId;
        // if none is registered, the method reports no logged-in user.
        val liveConnectCore = LiveConnectCore.getInstance(liveConnectContext.provision.serviceId)
        if (liveConnectCore == null) {
            callback.invoke(null, LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER))
            return
        } else {
            val currentUser = liveConnectCore.authenticationManager?.currentUser
            // A missing user and a user without an eId both give NO_LOGIN_USER, so no request is
            // sent without an id.
            if (currentUser?.eId == null) {
                callback.invoke(null, LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER))
                return
            } else {
                liveConnectService?.apply {
                    // The !! relies on eId staying non-null since the check above; the request is
                    // scoped by the provision's bossServiceId.
                    getStaffNumber(liveConnectContext.provision.bossServiceId, currentUser.eId!!).enqueue(object: ApiResponseCallback<ApiResponse<StaffProfileData.StaffNumber>>(liveConnectContext) {
                        override fun onApiResponseResult(data: ApiResponse<StaffProfileData.StaffNumber>?, throwable: Throwable?) {
                            // A failure goes to the caller with a null result, and the return
                            // skips the mapping below.
                            throwable?.let {
                                callback.invoke(null, it)
                                return
                            }
                            // Null data or a null result makes selfNumber null, so the callback
                            // then receives null for both arguments.
                            val selfNumber = data?.result?.let {
                                // A missing list stays null rather than becoming empty; each entry
                                // is copied field by field into LiveConnectNumber.
                                val virtualNumbers = it.virtualNumbers?.map { number ->
                                    LiveConnectNumber(number.id, number.number, number.name, number.type)
                                }
                                val personalNumbers = it.personalNumbers?.map { number ->
                                    LiveConnectNumber(number.id, number.number, number.name, number.type)
                                }
                                LiveConnectStaffNumber(virtualNumbers, personalNumbers)
                            }
                            // throwable is null here, since the failure case returned above.
                            callback.invoke(selfNumber , throwable)
                        }
                    })
                    // Exits after enqueueing; the elvis branch below runs only when
                    // liveConnectService is null.
                    return
                } ?: run {
                    callback.invoke(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available"))
                    return
                }
            }
        }
    }

    /**
     * Get current user's staff web link
     * @param includeAllChannel whether channel is included
     * @param callback the callback function to return the result
     */
    override fun getStaffWeblinks(includeAllChannel: Boolean, callback: (webLinks: LiveConnectStaffWeblink? , error: Throwable?) -> Unit) {
        // Same guards and error codes as getMyNumber, in the same order.
        val liveConnectCore = LiveConnectCore.getInstance(liveConnectContext.provision.serviceId)
        if (liveConnectCore == null) {
            callback.invoke(null, LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER))
            return
        } else {
            val currentUser = liveConnectCore.authenticationManager?.currentUser
            if (currentUser?.eId == null) {
                callback.invoke(null, LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER))
                return
            } else {
                liveConnectService?.apply {
                    // includeAllChannel is forwarded unchanged alongside bossServiceId and the
                    // checked eId.
                    getStaffWebLink(liveConnectContext.provision.bossServiceId, currentUser.eId!! , includeAllChannel).enqueue(object: ApiResponseCallback<ApiResponse<StaffProfileData.StaffWebLink>>(liveConnectContext) {
                        override fun onApiResponseResult(data: ApiResponse<StaffProfileData.StaffWebLink>?, throwable: Throwable?) {
                            throwable?.let {
                                callback.invoke(null, it)
                                return
                            }
                            // Null data or result gives null webLinks; the three lists map
                            // independently and each stays null when absent, so some groups can be
                            // filled and others not.
                            val webLinks = data?.result?.let {
                                val myWebLink = it.myWeblinks?.map { weblink ->
                                    LiveConnectWeblink(weblink.id , weblink.name , weblink.type ,weblink.link)
                                }
                                val tagWebLinks = it.tagWeblinks?.map { weblink ->
                                    LiveConnectWeblink(weblink.id , weblink.name , weblink.type ,weblink.link)
                                }
                                val omnichannelWeblinks = it.omnichannelWeblinks?.map { weblink ->
                                    LiveConnectWeblink(weblink.id , weblink.name , weblink.type ,weblink.link)
                                }
                                LiveConnectStaffWeblink(myWebLink , tagWebLinks , omnichannelWeblinks)
                            }
                            callback.invoke(webLinks , throwable)
                        }
                    })
                    return
                } ?: run {
                    // Reported synchronously, before any request is made.
                    callback.invoke(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available"))
                    return
                }
            }
        }
    }
}
