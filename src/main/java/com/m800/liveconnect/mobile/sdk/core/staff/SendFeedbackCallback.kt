/*
 * Reports feedback submission as true on success, or false together with the error; the empty body
 * is not read.
 */
package com.m800.liveconnect.mobile.sdk.core.staff

import com.m800.liveconnect.mobile.sdk.core.LiveConnectContext
import com.m800.liveconnect.mobile.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.ApiResponse

class SendFeedbackCallback(
    private val staffManager: LiveConnectStaffManagerImpl,
    private val callback: (Boolean, Throwable?) -> Unit,
    context: LiveConnectContext
) : ApiResponseCallback<ApiResponse<Unit>>(context) {

    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
        // Exactly one callback call is made per response, chosen only by whether throwable is
        // null.
        if (throwable != null) {
            callback(false, throwable)
        } else {
            callback(true, null)
        }
    }
}
