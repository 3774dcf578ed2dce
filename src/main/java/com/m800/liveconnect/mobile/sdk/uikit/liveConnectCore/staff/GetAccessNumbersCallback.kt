/*
 * Turns the API response for an access-number lookup into LiveConnectAccessNumberImpl objects and
 * hands them to the wrapped callback, with the error as the second argument.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.staff

import com.m800.sdk.core.LiveConnectContext
import com.m800.sdk.core.contact.LiveConnectAccessNumberImpl
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.LiveConnectApiResponseCallback
import com.m800.sdk.core.network.data.StaffProfileData

class GetAccessNumbersCallback(
    private val callback: (List<LiveConnectAccessNumberImpl>?, Throwable?) -> Unit,
    liveConnectContext: LiveConnectContext,
) : LiveConnectApiResponseCallback<ApiResponse<List<StaffProfileData.StaffAccessNumberData>>>(
    liveConnectContext = liveConnectContext,
) {
    override fun onApiResponseResult(
        data: ApiResponse<List<StaffProfileData.StaffAccessNumberData>>?,
        throwable: Throwable?,
    ) {
        // On failure the list is null; past this point the error argument is always null.
        if (throwable != null) {
            callback(null, throwable)
            return
        }
        callback(
            data?.result?.map {
                LiveConnectAccessNumberImpl(it)
            },
            null,
        )
    }
}
