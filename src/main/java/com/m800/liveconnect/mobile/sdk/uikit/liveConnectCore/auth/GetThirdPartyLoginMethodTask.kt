/*
 * Asks the server which third-party login methods the boss service offers for a given
 * ThirdPartyLoginMethodState, and reports them as grant type and URL pairs. run first checks that
 * the API service exists. It then wraps the callback-based getThirdPartyLoginMethod request in
 * deferize and awaits the outcome, so the rest of run reads as sequential code. The raw response
 * is cast to a list of ThirdPartyLoginResult and filtered into
 * LiveConnectThirdPartyLoginMethodInfoImpl objects. Any exception raised while awaiting or
 * converting is caught and reported as NETWORK_ERROR through the callback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.auth

import com.m800.sdk.core.auth.LiveConnectThirdPartyLoginMethodInfoImpl
import com.m800.sdk.core.auth.ThirdPartyLoginMethodState
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.error.wrapApiErrorException
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.data.ServiceData
import com.m800.sdk.core.util.deferize

internal class GetThirdPartyLoginMethodTask(
    private val manager: LiveConnectAuthenticationManagerImpl,
    private val callback: (List<LiveConnectThirdPartyLoginMethodInfoImpl>?, throwable: Throwable?) -> Unit,
    private val thirdPartyLoginMethodState: ThirdPartyLoginMethodState,
) {

    /**
     * The suppression covers the cast of the untyped response body to a list of
     * ThirdPartyLoginResult, which cannot be checked at runtime. If the body is not a list, or
     * holds elements of another type, a ClassCastException is thrown and the catch below reports
     * it as NETWORK_ERROR.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun run() {
        val service = manager.getLiveConnectService()
        if (service == null) {
            callback(
                null,
                LiveConnectApiErrorException(
                    errorCode = LiveConnectError.INVALID_DATA,
                    msg = "Api service is not available",
                ),
            )
            return
        }

        try {
            // deferize turns the enqueue callback into an awaitable value: the handler completes
            // it with the response. When it is completed exceptionally, await throws into the
            // catch block.
            val methods = deferize<ApiResponse<*>?> {
                service.getThirdPartyLoginMethod(
                    manager.m800Context.provision.bossServiceId,
                    thirdPartyLoginMethodState.value,
                )
                    .enqueue(object : ApiResponseCallback<ApiResponse<*>>(manager.m800Context) {
                        override fun onApiResponseResult(result: ApiResponse<*>?, throwable: Throwable?) {
                            if (throwable != null) {
                                manager.logger.w("LiveConnectAuthenticationManager", "getThirdPartyLoginMethod failed, $throwable")
                                this@deferize.completeExceptionally(throwable)
                            }
                            this@deferize.complete(result)
                        }
                    })
            }.await()

            // Entries with a null or empty grantType or url are skipped. For example, a reply of
            // two entries where one has an empty url gives a one-item list. A null body gives an
            // empty list, which is still reported as a success.
            val loginMethods = ArrayList<LiveConnectThirdPartyLoginMethodInfoImpl>()
            (methods?.result as List<ServiceData.ThirdPartyLoginResult>?)?.forEach {
                val grantType = it.grantType
                val url = it.url
                if (!grantType.isNullOrEmpty() && !url.isNullOrEmpty()) {
                    loginMethods.add(LiveConnectThirdPartyLoginMethodInfoImpl(grantType, url))
                }
            }
            callback(loginMethods, null)
        } catch (e: Exception) {
            callback(null, wrapApiErrorException(LiveConnectError.NETWORK_ERROR, e))
        }
    }
}
