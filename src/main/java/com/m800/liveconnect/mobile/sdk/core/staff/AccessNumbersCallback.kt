/*
 * Turns an access-number API reply into a list of LiveConnectAccessNumberImpl objects for the
 * caller's lambda. A failure gives a null list with the error; otherwise the error slot is null.
 */
package com.m800.liveconnect.mobile.sdk.core.staff

import com.m800.liveconnect.mobile.sdk.core.LiveConnectContext
import com.m800.liveconnect.mobile.sdk.core.contact.LiveConnectAccessNumberImpl
import com.m800.liveconnect.mobile.sdk.core.network.ApiResponseCallback
import com.m800.liveconnect.mobile.sdk.core.network.data.StaffProfileData
import com.m800.sdk.core.network.ApiResponse

internal class AccessNumbersCallback(private val staffManager: LiveConnectStaffManagerImpl,
                                     private val callback: (numbers:List<LiveConnectAccessNumberImpl>?, error: Throwable?) -> Unit,
                                     context: LiveConnectContext)
    : ApiResponseCallback<ApiResponse<*>>(context) {
    override fun onApiResponseResult(data: ApiResponse<*>?, throwable: Throwable?) {
        throwable?.let {
            callback.invoke(null, throwable)
            return
        }

        // The untyped result is cast to a list of access-number data, and each entry is wrapped
        // one to one. A missing reply or result gives a null list rather than an empty one, still
        // with no error.
        val numbers = ((data?.result as List<StaffProfileData.StaffAccessNumberData>?)?.map {
            LiveConnectAccessNumberImpl(it)
        })

        callback.invoke(numbers, null)
    }
}
