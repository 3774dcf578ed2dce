/*
 * Asks the API to release this device's license for the provisioned service, logs any failure, and
 * reports through a Boolean deferred whether the release counts as done.
 */
package com.m800.sdk.core.auth

import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.LiveConnectApiService
import kotlinx.coroutines.CompletableDeferred

internal suspend inline fun releaseDeviceLicenseForLogout(service: LiveConnectApiService, manager: LiveConnectAuthenticationManagerImpl, deferred: CompletableDeferred<Boolean>) {
    val call = service.releaseCurrentDeviceLicense(manager.m800Context.provision.serviceId)
    val response = object : ApiResponseCallback<ApiResponse<Unit>>(manager.m800Context, false) {
        override fun onApiResponseResult(apiResponse: ApiResponse<Unit>?, throwable: Throwable?) {
            throwable?.let { manager.logger.errorException(manager.TAG, "Release device fail", throwable) }
            // A missing response becomes -1, which never matches the accepted code, so a throwable
            // with no response completes false.
            val responseCode: Int = apiResponse?.code ?: -1
            // A failure with response code 3000213 still counts as released
            deferred.complete(throwable == null || responseCode == 3000213)
        }
    }
    // This returns right after enqueueing, so callers must await the deferred for the outcome.
    call.enqueue(response)
}
