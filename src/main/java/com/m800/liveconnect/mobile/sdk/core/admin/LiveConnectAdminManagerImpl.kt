/*
 * Carries out the admin operations on service caller IDs by first checking that a staff user is
 * logged in, then calling the API service under the provision's boss service ID, and reporting
 * through a (result, error) callback. Each caller-ID method runs in the same order: verifyUser,
 * look up the API service, build the request, enqueue, then map the response or the error inside
 * an ApiResponseCallback. The context captured at construction is handed to every such callback.
 * Inquiry listing is passed straight to the inquiry manager, without the user check.
 */
package com.m800.liveconnect.mobile.sdk.core.admin

import com.m800.liveconnect.mobile.sdk.core.LiveConnectContext
import com.m800.liveconnect.mobile.sdk.core.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.core.LiveConnectInternalCore
import com.m800.liveconnect.mobile.sdk.core.LiveConnectSortType
import com.m800.liveconnect.mobile.sdk.core.call.LiveConnectCallerId
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.network.ApiResponseCallback
import com.m800.liveconnect.mobile.sdk.core.network.LiveConnectApiService
import com.m800.liveconnect.mobile.sdk.core.network.data.StaffProfileData
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectInquiryChannel
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectInquiryDestination
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectInquiryManager
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectInquiryStatus
import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectStaff
import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectStaffCreateCliResult
import com.m800.sdk.core.network.ApiResponse

internal class LiveConnectAdminManagerImpl(
        private val liveConnectCore: LiveConnectCore
) : LiveConnectAdminManager {

    /**
     * Set once in init from the internal core and reused as the constructor argument of every
     * ApiResponseCallback.
     */
    private val liveConnectContext: LiveConnectContext

    /**
     * Looked up again on each read, so every call uses whatever service the core returns at that
     * moment; a null result makes the caller-ID methods report INVALID_DATA with "Api service is
     * not available".
     */
    private val liveConnectService: LiveConnectApiService?
        get() {
            return (liveConnectCore as LiveConnectInternalCore)
                    .getRetrofitService(LiveConnectApiService::class.java)
        }

    init {
        // The constructor needs liveConnectCore to be a LiveConnectInternalCore; any other
        // implementation makes this cast throw ClassCastException at construction time.
        liveConnectContext = (liveConnectCore as LiveConnectInternalCore).liveConnectContext
    }

    /**
     * Returns null when the call may go ahead, otherwise the error to pass to the callback. A
     * missing user is checked first and gives NO_LOGIN_USER; a logged-in user that is not a
     * LiveConnectStaff gives INVALID_GRANT_TYPE.
     */
    private fun verifyUser(): LiveConnectApiErrorException? {
        val currentUser = liveConnectCore.authenticationManager.currentUser
        return when {
            currentUser == null ->
                LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER)
            currentUser !is LiveConnectStaff ->
                LiveConnectApiErrorException(LiveConnectError.INVALID_GRANT_TYPE)
            else ->
                null
        }
    }

    override fun createCli(
            number: String,
            countryCode: String,
            otpCode: String,
            callback: (LiveConnectStaffCreateCliResult?, Throwable?) -> Unit
    ) {
        // Check if the logged in user is a service admin.
        val verifyResult = verifyUser()
        if (verifyResult != null) {
            callback(null, verifyResult)
            return
        }

        val serviceId = liveConnectContext.provision.serviceId
        val bossServiceId = liveConnectContext.provision.bossServiceId
        // The eid is taken from the core instance registered under the provision's serviceId, not
        // from liveConnectCore itself. If that instance, its user or the eid is null, the callback
        // gets NO_LOGIN_USER and nothing is sent; the early return works because the callback
        // returns Unit.
        val eid = LiveConnectCore
                .getInstance(serviceId)?.authenticationManager?.currentUser?.eId
                ?: return callback(null, LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER))

        val service = liveConnectService ?: return callback(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available"))
        // The request body always sets global to true and names bossServiceId as its service,
        // which is the same id used as the first argument of the API call.
        val staffCliData = StaffProfileData.StaffCliData().apply {
            this.eid = eid
            this.number = number
            this.global = true
            this.countryCode = countryCode
            this.otpCode = otpCode
            this.service = bossServiceId
        }

        service.createServiceCli(bossServiceId, staffCliData).enqueue(
                object :
                        ApiResponseCallback<ApiResponse<StaffProfileData.StaffCliData>>(liveConnectContext) {

                    override fun onApiResponseResult(
                            data: ApiResponse<StaffProfileData.StaffCliData>?,
                            throwable: Throwable?
                    ) {
                        var cliResult: LiveConnectStaffCreateCliResult? = null
                        if (throwable != null) {
                            // On failure, "current" and "limit" are read from the error's result
                            // map and passed along with success set to false. A missing value, or
                            // a value that is not an Int, becomes null; for example, {"current":
                            // 5, "limit": 5} yields current 5 and limit 5.
                            val errorResult = (throwable as LiveConnectApiErrorException).errorResult
                            cliResult = LiveConnectStaffCreateCliResult(
                                    false,
                                    errorResult?.get("current") as? Int,
                                    errorResult?.get("limit") as? Int
                            )
                            callback(cliResult, throwable)
                            if (throwable != null) {
                                return
                            }
                        }

                        // On success, any null field of the returned caller ID becomes an empty
                        // string. If the body has no result, the reported result still has success
                        // set to true but carries a null caller ID.
                        val cliData = data?.result
                        val callerId = if (cliData != null) {
                            LiveConnectCallerId(
                                    cliData.displayName ?: "",
                                    cliData.number ?: "",
                                    cliData.countryCode ?: "",
                                    cliData.global,
                                    cliData.eid ?: "",
                                    cliData.type ?: "",
                                    cliData.id ?: ""
                            )
                        } else {
                            null
                        }
                        cliResult = LiveConnectStaffCreateCliResult(
                                true,
                                null,
                                null,
                                callerId
                        )
                        callback(cliResult, null)
                    }
                })
    }

    override fun deleteCli(id: String, callback: (Boolean?, Throwable?) -> Unit) {
        // Verify the logged in user is a service admin.
        val verifyResult = verifyUser()
        if (verifyResult != null) {
            callback(null, verifyResult)
            return
        }

        // The service check comes after the user check, so a user error takes priority over an
        // unavailable service.
        val service = liveConnectService ?: return callback(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available"))
        val bossServiceId = liveConnectContext.provision.bossServiceId
        service.deleteServiceCli(bossServiceId, id).enqueue(
                object : ApiResponseCallback<ApiResponse<Unit>>(liveConnectContext) {

                    override fun onApiResponseResult(
                            data: ApiResponse<Unit>?,
                            throwable: Throwable?
                    ) {
                        // Any error is reported as false together with the throwable. Without an
                        // error the result is true whatever the body holds, since an
                        // ApiResponse<Unit> carries no data to inspect.
                        if (throwable != null) {
                            callback(false, throwable)
                            if (throwable != null) {
                                return
                            }
                        }
                        callback(true, null)
                    }
                })
    }

    override fun getCli(
            include: String?,
            callback: (List<LiveConnectCallerId>?, Throwable?) -> Unit
    ) {
        // Verify the logged in user is a service admin.
        val verifyResult = verifyUser()
        if (verifyResult != null) {
            callback(null, verifyResult)
            return
        }

        val service = liveConnectService ?: return callback(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available"))
        val bossServiceId = liveConnectContext.provision.bossServiceId
        // Here include is passed through unchanged, so a null value is handed to the API service
        // as it is.
        service.getServiceCli(bossServiceId, include).enqueue(
                object :
                        ApiResponseCallback<ApiResponse<List<StaffProfileData.StaffCliData>?>>(
                                liveConnectContext
                        ) {

                    override fun onApiResponseResult(
                            data: ApiResponse<List<StaffProfileData.StaffCliData>?>?,
                            throwable: Throwable?
                    ) {
                        // On error the list is null, not empty, which lets callers tell a failed
                        // request apart from a service that has no caller IDs.
                        if (throwable != null) {
                            callback(null, throwable)
                            return
                        }

                        // Entries with a null number are dropped and other null fields become
                        // empty strings. For example, three entries, one of which has no number,
                        // give a list of two. A missing result gives an empty list.
                        val cliData = data?.result
                        val callerIdList: List<LiveConnectCallerId> =
                            cliData
                                ?.filter { it.number != null }
                                ?.map {
                                    LiveConnectCallerId(
                                            it.displayName ?: "",
                                            it.number ?: "",
                                            it.countryCode ?: "",
                                            it.global,
                                            it.eid ?: "",
                                            it.type ?: "",
                                            it.id ?: ""
                                    )
                                }
                                ?: emptyList()

                        callback(callerIdList, null)
                    }
                })
    }

    override fun updateCliAlias(
            id: String,
            displayName: String,
            callback: (Boolean?, Throwable?) -> Unit
    ) {
        // 检查登录用户是否为服务管理员
        val verifyResult = verifyUser()
        if (verifyResult != null) {
            callback(null, verifyResult)
            return
        }

        val bossServiceId = liveConnectContext.provision.bossServiceId
        val service = liveConnectService ?: return callback(false, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available"))
        // The alias request body carries only the new display name; the caller ID goes into the
        // call as the separate id argument.
        val serviceStaffCliAlias = StaffProfileData.ServiceStaffCliAlias().apply {
            this.displayName = displayName
        }
        service.updateServiceCliAlias(bossServiceId, id, serviceStaffCliAlias).enqueue(
                object : ApiResponseCallback<ApiResponse<Unit>>(liveConnectContext) {

                    override fun onApiResponseResult(
                            data: ApiResponse<Unit>?,
                            throwable: Throwable?
                    ) {
                        // As with deleteCli, an error yields false and the throwable, and any
                        // response without an error yields true.
                        if (throwable != null) {
                            callback(false, throwable)
                            if (throwable != null) {
                                return
                            }
                        }
                        callback(true, null)
                    }
                })
    }

    override fun getInquiries(
            roomId: String?,
            status: LiveConnectInquiryStatus?,
            offset: Int,
            limit: Int,
            sort: LiveConnectSortType,
            voiceMailOnly: Boolean,
            channel: LiveConnectInquiryChannel?,
            destination: LiveConnectInquiryDestination?,
            callback: ((LiveConnectInquiryManager.InquiryDataStructure?, Throwable?) -> Unit)
    ) {
        // The filters are forwarded unchanged, so when a caller leaves them out the interface's
        // defaults apply: offset 0, limit 20, descending sort and voiceMailOnly false. No
        // verifyUser check runs here, so any check on the user is left to the inquiry manager.
        liveConnectCore.inquiryManager.getServiceInquiries(
                roomId,
                status,
                offset,
                limit,
                sort,
                voiceMailOnly,
                channel,
                destination,
                callback
        )
    }
}
