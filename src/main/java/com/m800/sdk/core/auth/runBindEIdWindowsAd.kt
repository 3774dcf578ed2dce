/*
 * Suspends the caller until a callback-style request finishes, by bridging it through a deferred
 * that the enqueue callback completes. A missing auth service, a request error or any exception
 * thrown while awaiting ends in callback(false, error); otherwise callback(true, null) follows.
 */
package com.m800.sdk.core.auth

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.AuthData
import com.m800.sdk.core.util.deferize

// Binds the current user's eId to a Windows AD account and reports the outcome through the callback.
internal suspend fun M800AuthenticationManagerImpl.runBindEIdWindowsAd(
    authCode: String,
    callback: (Boolean, Throwable?) -> Unit,
    currentUser: CinnoxUser
) {
    val request = AuthData.BindEIdWindowsAdRequest(
        authCode = authCode
    )
    try {
        deferize<Unit> {
            // No auth service means the deferred fails with INVALID_DATA, so await throws and the
            // catch reports false.
            val service = getAuthService() ?: run {
                this@deferize.completeExceptionally(
                    M800ApiErrorException(
                        M800Error.INVALID_DATA,
                        "Can not find service for csd"
                    )
                )
                // Leaves the block so no request is enqueued without a service.
                return@deferize
            }
            service.bindEIdWindowsAd(
                currentUser.eId,
                request
            ).enqueue(object : ApiResponseCallback<ApiResponse<Boolean>>(m800Context) {
                override fun onApiResponseResult(
                    data: ApiResponse<Boolean>?,
                    throwable: Throwable?
                ) {
                    // Any throwable from the call fails the deferred, which makes await rethrow it
                    // into the catch below.
                    if (throwable != null) {
                        this@deferize.completeExceptionally(throwable)
                        return
                    }
                    this@deferize.complete(Unit)
                }
            })
        }.await()
        callback(true, null)
    } catch (e: Exception) {
        callback(false, e)
    }
}
