/*
 * Maps the staff access-number API reply to LiveConnectAccessNumber objects, one per returned
 * entry, or forwards the error with a null list.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.contact.LiveConnectAccessNumber
import com.m800.sdk.core.internal.contact.LiveConnectAccessNumberImpl
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.network.data.StaffProfileData

internal class GetAccessNumbersCallback(
    private val callback: (List<LiveConnectAccessNumber>?, Throwable?) -> Unit,
    private val m800Context: M800Context
) : ApiResponseCallback<ApiResponse<List<StaffProfileData.StaffAccessNumberData>>>(m800Context) {
    override fun onApiResponseResult(
        data: ApiResponse<List<StaffProfileData.StaffAccessNumberData>>?,
        throwable: Throwable?
    ) {
        if (throwable != null) {
            callback(null, throwable)
        } else {
            val result = data?.result
            // throwable is null on this path. A missing response or result gives the caller null
            // rather than an empty list.
            callback(result?.map { LiveConnectAccessNumberImpl(it) }, throwable)
        }
    }
}
