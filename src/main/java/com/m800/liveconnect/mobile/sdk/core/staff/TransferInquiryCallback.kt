/*
 * Reports the inquiry transfer request as true when it succeeds, or false with the error that
 * ended it.
 */
package com.m800.liveconnect.mobile.sdk.core.staff

import com.m800.liveconnect.mobile.sdk.core.LiveConnectContext
import com.m800.liveconnect.mobile.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.ApiResponse

class TransferInquiryCallback(
    private val staffManager: LiveConnectStaffManagerImpl,
    private val callback: (Boolean, Throwable?) -> Unit,
    context: LiveConnectContext
) : ApiResponseCallback<ApiResponse<Unit>>(context) {

        override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
            // The early return guarantees the callback is called once, never both false and true.
            if (throwable != null) {
                callback(false, throwable)
                return
            }
            callback(true, null)
    }
}
