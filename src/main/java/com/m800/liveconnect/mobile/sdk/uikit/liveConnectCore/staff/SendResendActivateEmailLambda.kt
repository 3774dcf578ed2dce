/*
 * Asks the server to resend the account activation email for a staff member and reports success or
 * failure through a (Boolean, Throwable?) callback. invoke enqueues the request and returns. The
 * callback fires when the response arrives, or at once with false and an INVALID_DATA error if no
 * API service is available.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.staff

import com.m800.sdk.core.LiveConnectInternalCore
import com.m800.sdk.core.auth.LiveConnectUserBase
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.LiveConnectApiResponseCallback
import com.m800.sdk.core.network.LiveConnectApiService
import com.m800.sdk.core.network.service.data.AuthData

internal class SendResendActivateEmailLambda(
    private val manager: LiveConnectStaffManagerImpl,
    private val callback: (Boolean, Throwable?) -> Unit,
    private val eId: String?,
    private val user: LiveConnectUserBase,
    private val bossServiceId: String?
) {

    suspend operator fun invoke() {
        val apiService = (manager.liveConnectCore as LiveConnectInternalCore).getRetrofitService(LiveConnectApiService::class.java)

        if (apiService != null) {
            // An explicit eId takes priority; when it is null the given user's eId is sent
            // instead, e.g. eId = null with user.eId = "u1" sends "u1".
            val request = AuthData.SendActivateEmailRequest(eId ?: user.eId)

            apiService.sendResendActivateEmail(bossServiceId, request)
                .enqueue(object : LiveConnectApiResponseCallback<ApiResponse<Unit?>>(manager.liveConnectContext) {
                    // The response body is unused; only the presence of an error decides between
                    // false and true.
                    override fun onApiResponseResult(data: ApiResponse<Unit?>?, error: Throwable?) {
                        error?.let {
                            callback(false, error)
                            return
                        }
                        callback(true, null)
                    }
                })
        } else {
            callback(
                false,
                LiveConnectApiErrorException(
                    LiveConnectError.INVALID_DATA,
                    "Api service is not available"
                )
            )
        }
    }
}
