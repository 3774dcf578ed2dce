/*
 * Reports whether deleting a staff display number succeeded: false with the error on failure, true
 * with a null error otherwise.
 */
package com.m800.liveconnect.mobile.sdk.core.staff

import com.m800.liveconnect.mobile.sdk.core.LiveConnectContext
import com.m800.liveconnect.mobile.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.ApiResponse

internal class DeleteStaffDisplayNumberCallback(private val staffManager: LiveConnectStaffManagerImpl,
                                                private val callback: (success: Boolean, error: Throwable?) -> Unit,
                                                context: LiveConnectContext)
    : ApiResponseCallback<ApiResponse<Unit>>(context) {
    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
        throwable?.let {
            callback.invoke(false, throwable)
            return
        }
        // The reply body is not inspected; the absence of an error alone counts as success.
        callback.invoke(true, null)
    }
}
