/*
 * Fetches the third-party login methods for the provisioned service and the given state, and
 * delivers the response through a deferred. Failures are logged under the manager's tag and
 * complete the deferred exceptionally; otherwise it completes with the response, which may be
 * null.
 */
package com.m800.sdk.core.auth

import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.LiveConnectApiService
import com.m800.sdk.core.internal.network.data.ServiceData

import kotlinx.coroutines.CompletableDeferred

internal fun requestThirdPartyLoginMethod(
    apiService: LiveConnectApiService,
    manager: LiveConnectAuthenticationManagerImpl,
    state: ThirdPartyLoginMethodState,
    deferred: CompletableDeferred<ApiResponse<List<ServiceData.ThirdPartyLoginResult>>?>
) {
    // Runs asynchronously via enqueue, so this function returns before the deferred completes.
    apiService.getThirdPartyLoginMethod(
        manager.m800Context.provision.serviceId,
        state.value
    ).enqueue(object : ApiResponseCallback<ApiResponse<List<ServiceData.ThirdPartyLoginResult>>>(manager.m800Context) {
        override fun onApiResponseResult(
            data: ApiResponse<List<ServiceData.ThirdPartyLoginResult>>?,
            throwable: Throwable?
        ) {
            // Callers awaiting the deferred therefore receive the original throwable rather than a
            // null response.
            throwable?.let {
                manager.logger.errorException(
                    manager.TAG,
                    "getThirdPartyLoginMethod failed",
                    it
                )
                deferred.completeExceptionally(it)
            }
            // Has no effect if the deferred was already completed exceptionally above
            deferred.complete(data)
        }

    })
}
