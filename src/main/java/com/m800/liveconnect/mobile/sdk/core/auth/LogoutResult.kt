/*
 * Asks the server to release this device's license for the boss service id, then completes the
 * deferred with the outcome. Failures are logged. Every callback run completes the deferred, so a
 * caller awaiting it resumes once the response arrives.
 */
package com.m800.liveconnect.mobile.sdk.core.auth

import com.m800.liveconnect.mobile.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.ApiResponse
import kotlinx.coroutines.CompletableDeferred

internal fun LiveConnectAuthenticationManagerImpl.logoutResult(
    service: LiveConnectAuthenticationService,
    deferred: CompletableDeferred<Boolean>
) {
    service.releaseCurrentDeviceLicense(liveConnectContext.provision.bossServiceId)
        .enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(liveConnectContext) {
            override fun onApiResponseResult(
                data: ApiResponse<Unit>?,
                throwable: Throwable?
            ) {
                throwable?.also {
                    logger.errorException("Auth", "Release device fail", throwable)
                }
                // A missing body yields -1, so the release then succeeds only if no throwable came
                // back.
                val code = data?.code ?: -1
                // response code 3000213 also counts as a successful release
                deferred.complete(throwable == null || code == 3000213)
            }
        })
}
