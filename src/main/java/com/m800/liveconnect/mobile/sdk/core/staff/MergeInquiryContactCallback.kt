/*
 * Converts the merged contact returned by the inquiry contact-merge API into a
 * LiveConnectContactImpl for the caller's callback. A transport or API error is forwarded
 * unchanged, and a response with no result is reported as INVALID_DATA.
 */
package com.m800.liveconnect.mobile.sdk.core.staff

import com.m800.liveconnect.mobile.sdk.core.LiveConnectContext
import com.m800.liveconnect.mobile.sdk.core.contact.LiveConnectContactImpl
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.contact.M800ContactImpl
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.internal.network.service.data.ContactData

class MergeInquiryContactCallback(
    private val staffManager: LiveConnectStaffManagerImpl,
    private val callback: (LiveConnectContactImpl?, Throwable?) -> Unit,
    context: LiveConnectContext) : ApiResponseCallback<ApiResponse<ContactData.GetContactDataResult>>(context) {

    override fun onApiResponseResult(data: ApiResponse<ContactData.GetContactDataResult>?, throwable: Throwable?) {
        if (throwable != null) {
            callback(null, throwable)
            return
        }

        // The let block yields the callback's Unit, which is non-null, so the elvis branch runs
        // only when data or result is null. The contact wraps M800ContactImpl and is tagged with
        // the manager's serviceId.
        data?.result?.let {
            callback(LiveConnectContactImpl(
                delegated = M800ContactImpl(it),
                serviceId = staffManager.liveConnectContext.provision.serviceId
            ), null)
        } ?: callback(null, LiveConnectApiErrorException(
            LiveConnectError.INVALID_DATA, "No result"))
    }
}
