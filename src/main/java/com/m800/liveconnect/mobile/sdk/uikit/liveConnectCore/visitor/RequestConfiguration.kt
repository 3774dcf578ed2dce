/*
 * Loads the visitor configuration for the provisioned service, caches it on the manager and in
 * preferences, and reports it through a callback. A missing API service or a failed request goes
 * straight to the callback as an error. On success the result is wrapped in
 * LiveConnectVisitorConfigurationImpl, assigned to configuration, passed to storeConfiguration and
 * only then handed to the callback; ConfigUpdatedHandler fits this callback type.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.visitor

import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.LiveConnectApiResponseCallback
import com.m800.sdk.core.network.data.ServiceData
import com.m800.sdk.core.visitor.LiveConnectVisitorConfiguration
import com.m800.sdk.core.visitor.LiveConnectVisitorConfigurationImpl

suspend fun LiveConnectVisitorManagerImpl.requestConfiguration(
    callback: (LiveConnectVisitorConfiguration?, Throwable?) -> Unit
) {
    val service = getLiveConnectService()

    if (service != null) {
        service.getServiceInfo(
            liveConnectContext.provision.bossServiceId
        ).enqueue(object : LiveConnectApiResponseCallback<ApiResponse<ServiceData.Result>>(
            liveConnectContext
        ) {
            override fun onApiResponseResult(
                data: ApiResponse<ServiceData.Result>?,
                throwable: Throwable?
            ) {
                if (throwable != null) {
                    callback(null, throwable)
                } else {
                    // A response with no result reaches the callback as an error.
                    val result = data?.result
                    if (result == null) {
                        callback(
                            null,
                            LiveConnectApiErrorException(
                                LiveConnectError.INVALID_DATA,
                                "Service configuration is not available"
                            )
                        )
                        return
                    }
                    // The property and the stored copy change only here, so an error, an empty
                    // result or a missing service leaves the earlier configuration untouched.
                    configuration = LiveConnectVisitorConfigurationImpl(result)
                    storeConfiguration(liveConnectContext.preference, configuration!!)
                    callback(configuration, null)
                }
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
