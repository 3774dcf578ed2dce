/*
 * Turns the result of an access-numbers API call into the caller's two-argument callback. A
 * failure passes only the throwable on. On success, each raw access number is wrapped in a
 * LiveConnectAccessNumberImpl.
 */
package com.m800.sdk.core.internal.visitor

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.contact.LiveConnectAccessNumber
import com.m800.sdk.core.internal.contact.LiveConnectAccessNumberImpl
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.network.data.StaffProfileData

internal class AccessNumbersCallback(
    private val callback: (List<LiveConnectAccessNumber>?, Throwable?) -> Unit,
    context: M800Context
) : ApiResponseCallback<ApiResponse<StaffProfileData.AccessNumbersResult>>(context) {

    override fun onApiResponseResult(
        data: ApiResponse<StaffProfileData.AccessNumbersResult>?,
        throwable: Throwable?
    ) {
        if (throwable != null) {
            callback(null, throwable)
        } else {
            callback(
                data?.result?.accessNumbers?.map {
                    LiveConnectAccessNumberImpl(it)
                },
                null
            )
        }
    }
}
