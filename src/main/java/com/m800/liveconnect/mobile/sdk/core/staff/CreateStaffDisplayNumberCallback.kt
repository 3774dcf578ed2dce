/*
 * Converts the reply to a create-display-number request into a LiveConnectStaffCreateCliResult for
 * the caller's lambda. A failure produces an unsuccessful result alongside the error. A success
 * produces a result carrying a LiveConnectCallerId built from the returned number data.
 */
package com.m800.liveconnect.mobile.sdk.core.staff

import com.m800.liveconnect.mobile.sdk.core.LiveConnectContext
import com.m800.liveconnect.mobile.sdk.core.call.LiveConnectCallerId
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.network.ApiResponseCallback
import com.m800.liveconnect.mobile.sdk.core.network.data.StaffProfileData
import com.m800.sdk.core.network.ApiResponse

internal class CreateStaffDisplayNumberCallback(private val staffManager: LiveConnectStaffManagerImpl,
                                                private val callback: (result: LiveConnectStaffCreateCliResult?, error: Throwable?) -> Unit,
                                                context: LiveConnectContext): ApiResponseCallback<ApiResponse<StaffProfileData.StaffCliData>>(context) {
    override fun onApiResponseResult(data: ApiResponse<StaffProfileData.StaffCliData>?, throwable: Throwable?) {
        throwable?.let {
            // Only API errors carry an errorResult; other failures give null. When errorResult is present,
            // its "current" and "limit" entries are passed on only if they are Ints, and null
            // otherwise.
            val errorResult = (it as? LiveConnectApiErrorException)?.errorResult
            callback.invoke(LiveConnectStaffCreateCliResult(false, errorResult?.get("current") as? Int, errorResult?.get("limit") as? Int), it)
            return
        }
        // Each absent string field of the returned data becomes an empty string, so a caller ID
        // that is built has no null text fields; global is passed as it is. If the reply has no
        // result, the caller ID is null while the result still reports success.
        callback.invoke(LiveConnectStaffCreateCliResult(true, null, null, data?.result?.let {
            LiveConnectCallerId(it.displayName ?: "", it.number ?: "", it.countryCode ?: "", it.global, it.eid ?: "", it.type ?: "", it.id ?: "")
        }), null)
    }
}
