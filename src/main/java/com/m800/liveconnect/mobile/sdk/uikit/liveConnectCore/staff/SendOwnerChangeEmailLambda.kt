/*
 * Requests a change of the owner's email address, including the owner's name parts, and passes the
 * server's result to a (result, error) callback. invoke wraps the first, last and alias names in a
 * name object and puts it with the new email into the request. It then enqueues the request, so
 * the callback runs after invoke returns. When no API service is available, the callback gets null
 * and an INVALID_DATA error immediately.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.staff

import com.m800.sdk.core.LiveConnectInternalCore
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.LiveConnectApiResponseCallback
import com.m800.sdk.core.network.LiveConnectApiService
import com.m800.sdk.core.network.service.data.AuthData
import com.m800.sdk.core.staff.LiveConnectChangeEmailResultImpl

internal class SendOwnerChangeEmailLambda(
    private val manager: LiveConnectStaffManagerImpl,
    private val callback: (LiveConnectChangeEmailResultImpl?, Throwable?) -> Unit,
    private val firstName: String?,
    private val lastName: String?,
    private val aliasName: String?,
    private val newEmail: String?,
    private val bossServiceId: String?
) {

    suspend operator fun invoke() {
        val apiService = (manager.liveConnectCore as LiveConnectInternalCore).getRetrofitService(LiveConnectApiService::class.java)

        if (apiService != null) {
            val nameBean = AuthData.SendOwnerChangeEmailName(
                firstName,
                lastName,
                aliasName
            )
            // Arguments are positional, new email first and then the name object; any of them may
            // be null and is passed as given.
            val request = AuthData.SendOwnerChangeEmailRequest(
                newEmail,
                nameBean
            )

            apiService.sendOwnerChangeEmail(bossServiceId, request)
                .enqueue(object :
                    LiveConnectApiResponseCallback<ApiResponse<AuthData.SendOwnerChangeEmailResult?>>(
                        manager.liveConnectContext
                    ) {
                    override fun onApiResponseResult(
                        data: ApiResponse<AuthData.SendOwnerChangeEmailResult?>?,
                        error: Throwable?
                    ) {
                        // On error the result is null. On success a
                        // LiveConnectChangeEmailResultImpl is always built, even when the response
                        // or its result is null, so callers get a non-null wrapper whenever error
                        // is null.
                        error?.let {
                            callback(null, error)
                            return
                        }

                        callback(
                            LiveConnectChangeEmailResultImpl(data?.result), null
                        )
                    }
                })
        } else {
            callback(
                null,
                LiveConnectApiErrorException(
                    LiveConnectError.INVALID_DATA,
                    "Api service is not available"
                )
            )
        }
    }
}
