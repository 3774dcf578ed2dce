/*
 * Reports the display-number delete call to the request's callback: a throwable gives false with
 * that throwable, and any other reply gives true with no error, whatever the body holds.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.staff

import com.m800.sdk.core.LiveConnectContext
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.LiveConnectApiResponseCallback

internal class DeleteStaffDisplayNumberResponseCallback(private val request: DeleteStaffDisplayNumberRequest, context: LiveConnectContext) : LiveConnectApiResponseCallback<ApiResponse<Unit>?>(context) {
    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
        if (throwable != null) {
            request.callback(false, throwable)
            return
        }
        request.callback(true, null)
    }
}
