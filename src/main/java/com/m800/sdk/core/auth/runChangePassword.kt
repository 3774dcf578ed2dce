/*
 * Sends a password change request and suspends until its callback-driven response arrives, mapping
 * every outcome onto the (success, error) callback. Only a response delivered without a throwable
 * counts as success.
 */
package com.m800.sdk.core.auth

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.AuthData
import com.m800.sdk.core.util.deferize

// Changes the user's password and reports the outcome through the callback.
internal suspend fun M800AuthenticationManagerImpl.runChangePassword(
    oldPassword: String,
    newPassword: String,
    callback: (Boolean, Throwable?) -> Unit
) {
    val request = AuthData.ChangePasswordRequest(
        oldPassword = oldPassword,
        newPassword = newPassword
    )
    try {
        deferize<Unit> {
            // Without an auth service the deferred fails with INVALID_DATA and nothing is sent.
            val service = getAuthService() ?: run {
                this@deferize.completeExceptionally(
                    M800ApiErrorException(
                        M800Error.INVALID_DATA,
                        "Can not find service for csd"
                    )
                )
                return@deferize
            }
            service.changePassword(request).enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
                override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
                    // An error from the call fails the deferred so await rethrows it.
                    if (throwable != null) {
                        this@deferize.completeExceptionally(throwable)
                        return
                    }
                    this@deferize.complete(Unit)
                }
            })
        }.await()
        // Reached only when await returned normally.
        callback(true, null)

    } catch (ex: Exception) {
        // Covers both the missing service and request errors, each surfacing here as the awaited
        // exception.
        callback(false, ex)
    }
}
