/*
 * Adapts the kick-devices API response to a plain callback that reports true on success, or false
 * together with the error.
 */
package com.m800.liveconnect.mobile.sdk.core.auth

import com.m800.liveconnect.mobile.sdk.core.LiveConnectContext
import com.m800.liveconnect.mobile.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.ApiResponse

internal class KickDevicesCallback(
    private val manager: LiveConnectAuthenticationManagerImpl,
    private val callback: (result: Boolean, error: Throwable?) -> Unit,
    context: LiveConnectContext
) : ApiResponseCallback<ApiResponse<Unit>>(context) {
    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
        // Only the throwable decides the outcome, so a null body without a throwable still reports
        // success.
        if (throwable != null) {
            callback.invoke(false, throwable)
            return
        }
        callback.invoke(true, null)
    }
}
