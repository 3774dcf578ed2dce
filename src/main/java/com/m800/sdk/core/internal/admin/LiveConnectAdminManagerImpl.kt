/*
 * Runs admin operations for a LiveConnect staff user: it lists inquiries by passing the request to
 * the core inquiry manager, and it lists, creates, deletes and renames the caller IDs (CLIs) of
 * the provisioned service through the LiveConnect REST API. Each CLI method launches a coroutine
 * on the IO dispatcher and checks the current user with verifyUser. It then gets the Retrofit
 * service from the core, builds the request with the provisioned service id and enqueues it. Every
 * outcome goes to the caller's callback as a (value, error) pair. Failures found before the
 * request is sent are reported on the IO coroutine's thread.
 */
package com.m800.sdk.core.internal.admin

import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.M800SortType
import com.m800.sdk.core.internal.call.CinnoxCallerId
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.LiveConnectApiService
import com.m800.sdk.core.network.data.StaffProfileData.ServiceStaffCliAlias
import com.m800.sdk.core.network.data.StaffProfileData.StaffCliData
import com.m800.sdk.core.internal.room.LiveConnectInquiryChannelType
import com.m800.sdk.core.internal.room.LiveConnectInquiryDestinationType
import com.m800.sdk.core.internal.room.LiveConnectInquiryManager
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import com.m800.sdk.core.internal.staff.LiveConnectStaff
import com.m800.sdk.core.internal.staff.LiveConnectStaffCreateCliResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveConnectAdminManagerImpl(private val m800Core: M800Base) : LiveConnectAdminManager {

    /**
     * The constructor requires m800Core to be an M800InternalCore; any other M800Base makes this
     * cast throw when the object is built. The provision values are read from this context on
     * every call, not cached here.
     */
    private val m800Context = (m800Core as M800InternalCore).m800Context

    /**
     * Forwards every argument unchanged to the inquiry manager. Unlike the CLI methods, it does
     * not check the current user first.
     */
    override fun getInquiries(roomId: String?, status: LiveConnectInquiryStatus?, offset: Int, limit: Int, sort: M800SortType, voiceMailOnly: Boolean, channel: LiveConnectInquiryChannelType?, destinationType: LiveConnectInquiryDestinationType?, callback: (LiveConnectInquiryManager.InquiryDataStructure?, Throwable?) -> Unit) {

        m800Core.inquiryManager.getServiceInquiries(roomId, status, offset, limit, sort, voiceMailOnly, channel, destinationType, callback);
    }

    override fun getCli(include: String?, callback: (List<CinnoxCallerId>?, Throwable?) -> Unit) {
        // The work runs in a coroutine because getLiveConnectService is a suspend function.
        CoroutineScope(Dispatchers.IO).launch {
            // Check user
            verifyUser().let {
                // A non-null result from verifyUser ends the call with (null, error), and no
                // request is sent.
                if (it != null) {
                    callback(null, it)
                    return@launch
                }
            }

            // Check service
            val liveConnectService = getLiveConnectService()
            if (liveConnectService == null) {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA,
                        "Api service is not available"))
                return@launch
            }
            // include is passed through as given and may be null.
            val call = liveConnectService.getServiceCli(m800Context.provision.serviceId, include)
            call.enqueue(object : ApiResponseCallback<ApiResponse<List<StaffCliData>>>(m800Context) {
                override fun onApiResponseResult(data: ApiResponse<List<StaffCliData>>?, throwable: Throwable?) {
                    if(throwable != null){
                        callback(null, throwable)
                        return
                    }
                    // Entries with a null number are dropped, and other null fields become "" or
                    // false. For example, three returned entries with one null number give two
                    // caller IDs. If the response or its result is null, the chain yields null.
                    val cliList = data?.result?.filter{ it.number != null }?.map {
                        CinnoxCallerId(
                                displayNumber = it.displayName ?: "",
                                number = it.number?:"",
                                countryCode = it.countryCode?:"",
                                isGlobal = it.global,
                                eid = it.eid ?: "",
                                type = it.type?: "",
                                id = it.id ?: "",
                                supportCall = it.supportCall ?: false,
                                supportSms = it.supportSms ?: false)}

                    // A missing body is reported as an empty list, not as an error.
                    callback(cliList ?: emptyList(), null)
                }
            })
        }
    }

    /**
     * Besides the staff check, this method needs the eId of the user held by
     * m800AuthenticationManager. That is a different manager from the one verifyUser reads.
     */
    override fun createCli(number: String, countryCode: String, otpCode: String, callback: (LiveConnectStaffCreateCliResult?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            // Check user
            verifyUser().let {
                if (it != null) {
                    callback(null, it)
                    return@launch
                }
            }

            val serviceName = m800Context.provision.serviceName
            val serviceId = m800Context.provision.serviceId
            val eId = m800Core.m800AuthenticationManager.currentUser?.eId
            // The call can fail with NO_LOGIN_USER here even after verifyUser has passed, because
            // the two checks read different managers.
            if (eId == null) {
                callback(null, M800ApiErrorException(M800Error.NO_LOGIN_USER))
                return@launch
            }

            // Check service
            val liveConnectService = getLiveConnectService()
            if (liveConnectService == null) {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA,
                        "Api service is not available"))
                return@launch
            }

            // The request body always marks the new CLI as global. It also carries the service id,
            // which goes in the path as well.
            val data = StaffCliData()
            data.eid = eId
            data.number = number
            data.global = true
            data.countryCode = countryCode
            data.otpCode = otpCode
            data.service = serviceId
            val call = liveConnectService.createServiceCli(serviceId, data)
            call.enqueue(object : ApiResponseCallback<ApiResponse<StaffCliData>>(m800Context) {
                override fun onApiResponseResult(data: ApiResponse<StaffCliData>?, throwable: Throwable?) {

                    if(throwable != null){
                        // The cast assumes every failure is an M800ApiErrorException. The
                        // "current" and "limit" entries are kept only if they are Int values, so a
                        // Long or Double becomes null. For example, an errorResult of {"current":
                        // 5, "limit": 5} gives isSuccess = false with current 5 and limit 5.
                        val cliResult = (throwable as M800ApiErrorException).errorResult
                        val current = cliResult?.get("current") as? Int
                        val limit = cliResult?.get("limit") as? Int

                        callback(LiveConnectStaffCreateCliResult(isSuccess = false, current = current, limit = limit), throwable)
                    }else{
                        val newItem = data?.result

                        // A success response with no body still reports isSuccess = true, but with
                        // a null callerId.
                        val newCli =
                                if (data != null && newItem != null) {
                                    CinnoxCallerId(
                                            displayNumber = newItem.displayName?:"",
                                            number = newItem.number?:"",
                                            countryCode = newItem.countryCode?:"",
                                            isGlobal = newItem.global,
                                            eid = newItem.eid?:"",
                                            type = newItem.type?:"",
                                            id = newItem.id?:"",
                                            supportCall = newItem.supportCall ?: false,
                                            supportSms = newItem.supportSms ?: false)
                                } else {
                                    null
                                }
                        callback(LiveConnectStaffCreateCliResult(isSuccess = true, callerId = newCli), null)
                    }
                }
            })
        }
    }


    /**
     * Failures before the request is sent report (null, error). A failed API call reports (false,
     * error), and success reports (true, null).
     */
    override fun deleteCli(id: String, callback: (Boolean?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            // Check user
            verifyUser().let {
                if (it != null) {
                    callback(null, it)
                    return@launch
                }
            }

            // Check service
            val liveConnectService = getLiveConnectService()
            if (liveConnectService == null) {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA,
                        "Api service is not available"))
                return@launch
            }
            // id is the CLI's own id, and the service id comes from the provision.
            val call = liveConnectService.deleteServiceCli(m800Context.provision.serviceId, id)
            call.enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
                override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
                    if(throwable != null){
                        callback(false, throwable)
                    }else{
                        callback(true, null)
                    }
                }
            })
        }
    }

    override fun updateCliAlias(id: String, displayName: String, callback: (Boolean?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            // Check user
            verifyUser().let {
                if (it != null) {
                    callback(null, it)
                    return@launch
                }
            }

            val serviceId = m800Context.provision.serviceId
            // Check service
            val liveConnectService = getLiveConnectService()
            if (liveConnectService == null) {
                // Here an unavailable service reports false, while a failed user check above
                // reports null. Callers that test for null will therefore see the two cases
                // differently.
                callback(false, M800ApiErrorException(M800Error.INVALID_DATA,
                        "Api service is not available"))
                return@launch
            }

            // Only displayName is set on the alias body.
            val data = ServiceStaffCliAlias()
            data.displayName = displayName
            val call = liveConnectService.updateServiceCliAlias(serviceId, id, data)
            call.enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
                override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
                    if(throwable != null){
                        callback(false, throwable)
                    }else{
                        callback(true, null)
                    }
                }
            })
        }
    }


    /**
     * Suspends while the core resolves the Retrofit service. A null result makes each caller
     * report INVALID_DATA instead of sending a request.
     */
    private suspend fun getLiveConnectService(): LiveConnectApiService? {
        return (m800Core as M800InternalCore).getRetrofitService(LiveConnectApiService::class.java)
    }

    /**
     * Returns null when the LiveConnect user is logged in and is a LiveConnectStaff. It returns
     * NO_LOGIN_USER when there is no user, and INVALID_GRANT_TYPE when the user is of another
     * type.
     */
    private fun verifyUser(): M800ApiErrorException? {
        val user = m800Core.liveconnectAuthenticationManager.currentUser
        if (user == null) {
            return M800ApiErrorException(M800Error.NO_LOGIN_USER)
        } else if (user !is LiveConnectStaff) {
            return M800ApiErrorException(M800Error.INVALID_GRANT_TYPE)
        }
        return null
    }
}
