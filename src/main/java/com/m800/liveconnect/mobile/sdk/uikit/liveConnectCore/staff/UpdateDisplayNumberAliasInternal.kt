/*
 * Sends a staff member's display name as the alias for a linked CLI to the server, and reports the
 * outcome through a (success, error) callback. It gets the Retrofit API service from the core,
 * builds the request body and enqueues the call. The function returns once the call is enqueued,
 * so the callback fires later.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.staff

import com.m800.sdk.core.LiveConnectInternalCore
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.LiveConnectApiResponseCallback
import com.m800.sdk.core.network.LiveConnectApiService
import com.m800.sdk.core.network.data.StaffProfileData

internal suspend fun LiveConnectStaffManagerImpl.updateDisplayNumberAliasInternal(
    callback: (Boolean, Throwable?) -> Unit,
    displayName: String?,
    bossServiceId: String?,
    eid: String?,
    linkedCliId: String?,
) {
    // liveConnectCore must be a LiveConnectInternalCore, or this cast throws a ClassCastException.
    val apiService =
        (liveConnectCore as LiveConnectInternalCore).getRetrofitService(LiveConnectApiService::class.java)
    // Without a service, the function reports false with an INVALID_DATA error and sends no
    // request.
    if (apiService == null) {
        callback.invoke(
            false,
            LiveConnectApiErrorException(
                LiveConnectError.INVALID_DATA,
                "Api service is not available"
            )
        )
        return
    }

    val parametersData = StaffProfileData.ServiceStaffCliAlias().apply {
        // A null displayName is put into the body unchanged.
        this.displayName = displayName
    }
    apiService.updateServiceStaffCliAlias(
        token = bossServiceId,
        eid = eid,
        linkedCliId = linkedCliId,
        parametersData
    ).enqueue(object : LiveConnectApiResponseCallback<ApiResponse<Unit>>(liveConnectContext) {
        override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
            throwable?.also {
                callback.invoke(false, it)
                return
            }

            // Success depends only on there being no throwable. The response body is never read.
            callback.invoke(true, null)
        }
    })
}
