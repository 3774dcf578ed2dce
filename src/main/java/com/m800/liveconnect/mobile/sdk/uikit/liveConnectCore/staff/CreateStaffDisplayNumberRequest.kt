/*
 * Registers a display number (CLI) for the logged-in staff member. invokeSuspend first checks the
 * login through the core registered for serviceId, then builds a StaffCliData body and enqueues
 * createStaffCli. CreateStaffDisplayNumberResponseCallback passes the reply on to callback, and
 * failures before sending give a null result with an error.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.staff

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.LiveConnectInternalCore
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.LiveConnectApiService
import com.m800.sdk.core.network.data.StaffProfileData
import com.m800.sdk.core.staff.LiveConnectStaffCreateCliResult

internal data class CreateStaffDisplayNumberRequest(
        val manager: LiveConnectStaffManagerImpl,
        val serviceId: String,
        val callback: (LiveConnectStaffCreateCliResult?, Throwable?) -> Unit,
        val number: String,
        val countryCode: String,
        val otpCode: String,
        val bossServiceId: String
) {

    suspend fun invokeSuspend() {
        val core = LiveConnectCore.getInstance(serviceId)
        val authenticationManager = core?.authenticationManager
        val currentUser = authenticationManager?.currentUser
        val currentUserEid = currentUser?.eId
        // Any missing link among core, authentication manager, user or eid ends with NO_LOGIN_USER
        // before any network work; the eid is needed both as a call argument and in the body.
        if(core == null || authenticationManager == null || currentUser == null || currentUserEid == null) {
            return callback(null, LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER))
        }

        // The API service comes from the manager's core, not from the core looked up by serviceId.
        val internalCore = manager.liveConnectCore as LiveConnectInternalCore
        val apiService = internalCore.getRetrofitService(LiveConnectApiService::class.java)
        if (apiService != null) {
            val requestData = StaffProfileData.StaffCliData()
            requestData.eid = currentUserEid
            requestData.number = number
            // The number is always created as non-global.
            requestData.global = false
            requestData.countryCode = countryCode
            requestData.otpCode = otpCode
            requestData.service = bossServiceId
            val call = apiService.createStaffCli(bossServiceId, currentUserEid, requestData)
            call.enqueue(CreateStaffDisplayNumberResponseCallback(this, manager.liveConnectContext))
        } else {
            callback(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available"))
        }
    }
}
