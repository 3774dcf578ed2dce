/*
 * Checks the license through the API service from a coroutine and reports the outcome to the
 * callback once. A missing service gives a null result and accepted codes give true. Any other
 * code awaits handleLicenseError and then gives false, and any exception thrown gives false,
 * including one raised while handling the license error.
 */
package com.m800.liveconnect.mobile.sdk.core.auth

import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.error.wrapApiErrorException
import com.m800.liveconnect.mobile.sdk.core.util.deferize
import com.m800.sdk.core.network.ApiResponse

internal suspend fun LiveConnectAuthenticationManagerImpl.requestLicenseBody(callback: (result: Boolean?, error: Throwable?) -> Unit) {
    val service = liveConnectService ?: run {
        callback(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available"))
        return
    }
    try {
        val response: ApiResponse = deferize { service.apiResponse() }.await()

        // Codes 0 and 3110108 both count as success
        if (response.code != 0 && response.code != 3110108) {
            deferize { handleLicenseError() }.await()
            callback(false, wrapApiErrorException(LiveConnectError.NETWORK_ERROR, response))
        } else {
            callback(true, null)
        }
    } catch (e: Exception) {
        callback(false, wrapApiErrorException(LiveConnectError.NETWORK_ERROR, e))
    }
}
