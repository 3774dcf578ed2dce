/*
 * Turns the blind-transfer response into true on success, or into false together with the error.
 */
package com.m800.liveconnect.mobile.sdk.core.staff

import com.m800.liveconnect.mobile.sdk.core.LiveConnectContext
import com.m800.liveconnect.mobile.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.ApiResponse

class SendInquiryCallBlindTransferCallback(
    private val staffManager: LiveConnectStaffManagerImpl,
    private val callback: (Boolean, Throwable?) -> Unit,
    context: LiveConnectContext
) : ApiResponseCallback<ApiResponse<Unit>>(context) {

    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
        // Outcome depends only on the throwable; the Unit body carries nothing to check.
        if (throwable != null) { callback(false, throwable); return }
        callback(true, null)
    }

}
