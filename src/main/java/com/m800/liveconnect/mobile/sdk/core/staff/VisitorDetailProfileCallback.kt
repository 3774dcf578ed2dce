/*
 * Turns a visitor detail reply into a LiveConnectDetailVisitorProfileImpl tagged with the service
 * ID given at construction. A failure yields a null profile with the error.
 */
package com.m800.liveconnect.mobile.sdk.core.staff

import com.m800.liveconnect.mobile.sdk.core.LiveConnectContext
import com.m800.liveconnect.mobile.sdk.core.network.ApiResponseCallback
import com.m800.liveconnect.mobile.sdk.core.network.data.ContactDetailData
import com.m800.liveconnect.mobile.sdk.core.visitor.LiveConnectDetailVisitorProfileImpl
import com.m800.sdk.core.network.ApiResponse

internal class VisitorDetailProfileCallback(private val staffManager: LiveConnectStaffManagerImpl,
                                            private val callback: (LiveConnectDetailVisitorProfileImpl?, Throwable?) -> Unit,
                                            private val serviceId: String,
                                            context: LiveConnectContext)
    : ApiResponseCallback<ApiResponse<ContactDetailData.DetailDataResult>>(context) {
    override fun onApiResponseResult(data: ApiResponse<ContactDetailData.DetailDataResult>?, throwable: Throwable?) {
        throwable?.let {
            callback.invoke(null, it)
            return
        }

        // The service ID does not come from the reply; the caller supplies it and it is stored
        // with the profile. A reply without a result gives a null profile and a null error.
        val detailedProfile = data?.result?.let {
            LiveConnectDetailVisitorProfileImpl(it, serviceId)
        }

        callback.invoke(detailedProfile, null)
    }
}
