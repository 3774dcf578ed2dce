/*
 * Fetches the third-party login methods offered for a given state and reports them through a
 * callback. The callback-style request is wrapped with deferize and awaited, so this function
 * suspends until the service answers. The response body is then cast to a list of login results
 * and filtered. A missing API service yields INVALID_DATA without any request being made. Any
 * exception from the request or from parsing is reported as NETWORK_ERROR.
 */
package com.m800.liveconnect.mobile.sdk.core.auth

import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.error.wrapApiErrorException
import com.m800.liveconnect.mobile.sdk.core.network.ApiResponseCallback
import com.m800.liveconnect.mobile.sdk.core.network.data.ServiceData
import com.m800.liveconnect.mobile.sdk.core.util.deferize
import com.m800.sdk.core.network.ApiResponse

@Suppress("UNCHECKED_CAST")
internal suspend fun LiveConnectAuthenticationManagerImpl.getThirdPartyLoginMethods(
    callback: (result: List<LiveConnectThirdPartyLoginMethodInfoImpl>?, error: Throwable?) -> Unit,
    state: ThirdPartyLoginMethodState
) {
    val bossService = liveConnectService
    if (bossService == null) {
        callback.invoke(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available"))
        return
    }

    try {
        // Fetch the third-party login methods from the Boss service
        val response = deferize {
            bossService.getThirdPartyLoginMethod(
                bossServiceId = liveConnectContext.provision.bossServiceId,
                bossState = state.value
            ).enqueue(object : ApiResponseCallback<ApiResponse<*>>(liveConnectContext) {
                override fun onApiResponseResult(data: ApiResponse<*>?, throwable: Throwable?) {
                    if (throwable != null) {
                        logger.w("LiveConnectAuthenticationManager", "getThirdPartyLoginMethod failed, $throwable")
                        // After completing exceptionally, the following complete(data) has no
                        // effect, so await() rethrows this throwable into the catch below.
                        this@deferize.completeExceptionally(throwable)
                    }
                    this@deferize.complete(data)
                }
            })
        }.await()

        val result = mutableListOf<LiveConnectThirdPartyLoginMethodInfoImpl>()

        // Parser response to result (list of login method)
        (response?.result as List<ServiceData.ThirdPartyLoginResult>?)?.forEach {
            // Entries whose grant type or URL is null or empty are skipped. For example, three
            // entries where one has an empty url yield two methods.
            if ((it.grantType?.isNotEmpty() == true) && (it.url?.isNotEmpty() == true)) {
                result.add(
                    LiveConnectThirdPartyLoginMethodInfoImpl(
                        grantType = it.grantType!!,
                        url = it.url!!
                    )
                )
            }
        }

        callback.invoke(result, null)
    } catch (ex: Exception) {
        callback.invoke(null, wrapApiErrorException(LiveConnectError.NETWORK_ERROR, ex))
    }
}
