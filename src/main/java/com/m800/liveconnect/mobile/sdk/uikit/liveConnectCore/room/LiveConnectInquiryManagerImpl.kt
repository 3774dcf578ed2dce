/*
 * Implements LiveConnectInquiryManager by fetching inquiries through the LiveConnect Retrofit
 * service taken from the core. Public methods check the logged-in user on the caller's thread and
 * report a failed check straight to the callback. Otherwise they launch a coroutine on a fresh
 * CoroutineScope and hand the work to a load helper or to an enqueued call. In the paths shown
 * here, each callback receives either a value or a Throwable, mostly on a background thread. The
 * context and authentication manager are fixed at construction, while the service lookup and
 * getServiceInquiries read the current core, which setLcCore can replace.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.room

import com.m800.sdk.core.LiveConnectSortType
import com.m800.sdk.core.M800Base
import com.m800.sdk.core.M800Context
import com.m800.sdk.core.M800InternalCore
import com.m800.sdk.core.auth.M800AuthenticationManager
import com.m800.sdk.core.auth.M800UserType
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.facade.impl.M800UserFacade
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.LiveConnectApiService
import com.m800.sdk.core.network.apiResponseChecker
import com.m800.sdk.core.network.data.InquiryData
import com.m800.sdk.core.room.LiveConnectInquiry
import com.m800.sdk.core.room.LiveConnectInquiryChannel
import com.m800.sdk.core.room.LiveConnectInquiryDestination
import com.m800.sdk.core.room.LiveConnectInquiryManager
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import com.m800.sdk.core.staff.LiveConnectStaff

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.HttpException

internal class LiveConnectInquiryManagerImpl(m800Base: M800Base) : LiveConnectInquiryManager {

    /**
     * Kept as a var so setLcCore can swap it; getLiveConnectService and getServiceInquiries read
     * it on every call.
     */
    private var lcCore : M800Base = m800Base
    /**
     * The cast requires m800Base to be an M800InternalCore, or construction throws
     * ClassCastException; it is captured once, so setLcCore does not change it.
     */
    internal val m800Context : M800Context = (m800Base as M800InternalCore).m800Context

    /**
     * Snapshot of the constructor's manager; getInquiryCount, getStaffInquiries and
     * getWorkspaceInquiries keep using it even after setLcCore.
     */
    private val authenticationManager: M800AuthenticationManager = lcCore.authenticationManager

    override fun getInquiry(
        inquiryId: String,
        callback: (LiveConnectInquiry?, Throwable?) -> Unit
    ) {
        // A coroutine is needed because getLiveConnectService suspends, so the callback runs off
        // the caller's thread, either here or from the enqueued call.
        CoroutineScope(Dispatchers.IO).launch {
            val liveConnectApiService = getLiveConnectService()
            if(liveConnectApiService != null){
                val call = liveConnectApiService.getInquiry(inquiryId)
                call.enqueue(object : ApiResponseCallback<ApiResponse<InquiryData.GetInquiryResult>>(m800Context){
                    override fun onApiResponseResult(data: ApiResponse<InquiryData.GetInquiryResult>?, throwable: Throwable?) {
                        // A failure reported by ApiResponseCallback goes straight to the caller,
                        // while a response with no result is turned into NETWORK_ERROR.
                        when{
                            throwable != null -> callback(null, throwable)
                            data?.result != null -> {
                                val inquiry = data.result!!.inquiry!!
                                val lastPickedUpStaff = data.result!!.lastPickedUpStaff
                                // The service id is read from the provisioning data when the
                                // response arrives, not when the request was made.
                                val serviceId = m800Context.provision.serviceId

                                callback(LiveConnectInquiryImpl(inquiry, lastPickedUpStaff, serviceId), null)
                            }
                            else -> callback(null, LiveConnectApiErrorException(LiveConnectError.NETWORK_ERROR,"No result in getInquiry"))
                        }
                    }
                })
            }else{
                // A missing Retrofit service is reported as INVALID_DATA rather than as a network
                // error.
                callback(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available"))
            }
        }
    }

    override fun getInquiryCount(
        status: Set<LiveConnectInquiryStatus>,
        callback: (LiveConnectInquiryCount?, Throwable?) -> Unit
    ) {
        // Only users with an eId may count inquiries; a null user or eId is reported synchronously
        // as NO_LOGIN_USER and no coroutine starts.
        val user = authenticationManager.currentUser

        if(user?.eId != null){
            // Copied to a local so the coroutine uses exactly the eId checked above.
            val eId = user.eId!!
            CoroutineScope(Dispatchers.Default).launch {
                loadInquiryCount(callback, eId, status)
            }
        }else{
            callback(null, LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER))
        }
    }

    /**
     * Suspending variant that returns null when no service is available or the response carries no
     * result, and otherwise builds the inquiry the same way getInquiry does.
     */
    override suspend fun getInquiryParallel(
        inquiryId: String
    ): LiveConnectInquiry? {
        val liveConnectApiService = getLiveConnectService() ?: return null
        return try {
            val getInquiryResult : ApiResponse<InquiryData.GetInquiryResult> = liveConnectApiService.getInquiryParallel(inquiryId)

            // The response goes through apiResponseChecker before its result is read.
            apiResponseChecker(m800Context, getInquiryResult)

            if(getInquiryResult.result != null){
                val inquiry = getInquiryResult.result!!.inquiry!!
                val lastPickedUpStaff = getInquiryResult.result!!.lastPickedUpStaff
                val serviceId = m800Context.provision.serviceId

                LiveConnectInquiryImpl(inquiry, lastPickedUpStaff, serviceId)
            }else{
                null
            }
        }catch (error : HttpException){
            apiResponseChecker(m800Context, error)
            throw error
        }
    }

    /**
     * Casts lcCore on each call, so a core installed by setLcCore is used from then on.
     */
    private suspend fun getLiveConnectService(): LiveConnectApiService? = (lcCore as M800InternalCore).getRetrofitService(
        LiveConnectApiService::class.java)

    override fun getServiceInquiries(
        roomId: String?,
        status: LiveConnectInquiryStatus?,
        offset: Int,
        limit: Int,
        sort: LiveConnectSortType,
        voiceMailOnly: Boolean,
        channel: LiveConnectInquiryChannel?,
        destination: LiveConnectInquiryDestination?,
        callback: (InquiryDataStructure?, Throwable?) -> Unit
    ) {
        // Reads the manager of the current core, not the cached one. Anonymous users are rejected
        // with INVALID_GRANT_TYPE, and unlike the other list calls no eId is required.
        val user = lcCore.authenticationManager.currentUser
        if(user != null){

            if(user.type == M800UserType.ANONYMOUS){
                callback(null, LiveConnectApiErrorException(LiveConnectError.INVALID_GRANT_TYPE))
                return
            }

            // The staff object is built on the caller's thread from the logged-in user and passed
            // to the loader with the unchanged paging and filter arguments.
            val m800UserFacade = M800UserFacade(user)
            val staff = LiveConnectStaff(m800Context, m800UserFacade)
            CoroutineScope(Dispatchers.Default).launch {
                loadServiceInquiries(callback, roomId, status, offset, limit, sort, voiceMailOnly, channel, destination, staff)
            }
        }else{
            callback(null, LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER))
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
        callback: (InquiryDataStructure?, Throwable?) -> Unit
    ) {
        val user = authenticationManager.currentUser

        if(user?.eId != null){
            val eId = user.eId!!
            CoroutineScope(Dispatchers.Default).launch {
                loadStaffInquiries(callback, eId, status, offset, limit, sort, voiceMailOnly, channel, destination)
            }
        }else{
            callback(null, LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER))
        }
    }

    override fun getWorkspaceInquiries(
        limit: Int,
        callback: (WorkspaceInquiryDataStructure?, Throwable?) -> Unit
    ) {
        // Same eId rule as getInquiryCount, with limit passed to the loader as given.
        val user = authenticationManager.currentUser
        if(user?.eId != null){
            val eId = user.eId!!
            CoroutineScope(Dispatchers.Default).launch {
                loadWorkspaceInquiries(callback, eId, limit)
            }
        }else{
            callback(null, LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER))
        }
    }

    /**
     * Replaces only lcCore; m800Context and authenticationManager keep the values taken in the
     * constructor.
     */
    fun setLcCore(mockMB: M800Base) {
        this.lcCore = mockMB
    }
}
