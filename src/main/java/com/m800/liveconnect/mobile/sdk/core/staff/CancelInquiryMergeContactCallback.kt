/*
 * Reports the outcome of a cancel-merge request as a success flag: false with the error when the
 * call fails, true with a null error otherwise.
 */
package com.m800.liveconnect.mobile.sdk.core.staff

import com.m800.liveconnect.mobile.sdk.core.LiveConnectContext
import com.m800.liveconnect.mobile.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.ApiResponse

internal class CancelInquiryMergeContactCallback(private val staffManager: LiveConnectStaffManagerImpl,
                                                 private val callback: (success: Boolean, error: Throwable?) -> Unit,
                                                 context: LiveConnectContext)
    : ApiResponseCallback<ApiResponse<Unit>>(context) {
    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
        throwable?.let {
            callback.invoke(false, throwable)
            return
        }
        // Success depends only on the absence of an error; the reply body is not read.
        callback.invoke(true, null)
    }
}
