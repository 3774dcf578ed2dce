/*
 * Maps the create-display-number reply to a LiveConnectStaffCreateCliResult for the request's
 * callback. On failure the result carries counts read from the error, and on success it carries a
 * LiveConnectCallerId built from the returned data.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.staff

import com.m800.sdk.core.LiveConnectContext
import com.m800.sdk.core.call.LiveConnectCallerId
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.LiveConnectApiResponseCallback
import com.m800.sdk.core.network.data.StaffProfileData
import com.m800.sdk.core.staff.LiveConnectStaffCreateCliResult

internal class CreateStaffDisplayNumberResponseCallback(private val request: CreateStaffDisplayNumberRequest, context: LiveConnectContext) : LiveConnectApiResponseCallback<ApiResponse<StaffProfileData.StaffCliData>?>(context) {
    override fun onApiResponseResult(body: ApiResponse<StaffProfileData.StaffCliData>?, t: Throwable?) {
        if (t != null) {
            // Counts come from the error's errorResult map, and a missing key or a non-Int value
            // gives null; for example, errorResult {"current": 5, "limit": 5} yields currentAmount
            // 5 and maximumAmount 5.
            val currentAmount = (((t as LiveConnectApiErrorException).errorResult?.get("current") as? Int))
            val maximumAmount = ((t.errorResult?.get("limit")) as? Int)
            val result = LiveConnectStaffCreateCliResult(
                    success = false,
                    currentAmount = currentAmount,
                    maximumAmount = maximumAmount)
            request.callback(result, t)
        } else {
            val data = body?.result
            // Success is still reported when body or result is null, and callerId is then null;
            // null string fields become empty strings.
            val callerId = if (body != null && data != null) {
                LiveConnectCallerId(
                        displayName = data.displayName
                                ?: "",
                        number = data.number ?: "",
                        countryCode = data.countryCode ?: "",
                        isGlobal = data.global,
                        eid = data.eid ?: "",
                        type = data.type ?: "",
                        id = data.id ?: "")
            } else {
                null
            }
            val result = LiveConnectStaffCreateCliResult(success = true, callerId = callerId)
           request.callback(result, null)
        }

    }
}
