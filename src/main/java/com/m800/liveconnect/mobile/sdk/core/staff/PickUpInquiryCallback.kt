/*
 * Maps the inquiry pick-up response, which has no body, to true on success, or to false with the
 * error.
 */
package com.m800.liveconnect.mobile.sdk.core.staff

import com.m800.liveconnect.mobile.sdk.core.LiveConnectContext
import com.m800.liveconnect.mobile.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.ApiResponse

class PickUpInquiryCallback(
    private val staffManager: LiveConnectStaffManagerImpl,
    private val callback: (Boolean, Throwable?) -> Unit,
    context: LiveConnectContext
) : ApiResponseCallback<ApiResponse<Unit>>(context) {

        override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
        // data is ignored; only whether a throwable is present decides which of the two results is
        // reported.
        if (throwable != null) {
            callback(false, throwable)
            return
        }
        callback(true, null)
    }
}
