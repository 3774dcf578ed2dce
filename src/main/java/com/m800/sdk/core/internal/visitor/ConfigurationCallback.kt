package com.m800.sdk.core.internal.visitor

import com.m800.sdk.core.visitor.LiveConnectVisitorConfigurationImpl
import com.m800.sdk.core.visitor.LiveConnectVisitorConfiguration
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.data.ServiceData

internal class ConfigurationCallback(
    private val callback: (LiveConnectVisitorConfiguration?, Throwable?) -> Unit,
    private val manager: LiveConnectVisitorManagerImpl,
    context: M800Context
) : ApiResponseCallback<ApiResponse<ServiceData.Result>>(context) {

    override fun onApiResponseResult(data: ApiResponse<ServiceData.Result>?, throwable: Throwable?) {
        if (throwable != null) {
            callback(null, throwable)
        } else {
            // Success without a result body throws a NullPointerException here instead of reaching
            // the callback.
            val requiredResult = data?.result!!
            // The configuration is cached on the manager and persisted to preferences before the
            // caller sees it, so a later read returns it.
            manager.configuration = LiveConnectVisitorConfigurationImpl(requiredResult)
            manager.storeConfiguration(
                manager.m800Context.preference,
                manager.configuration!!
            )
            callback(manager.configuration, null)
        }
    }

}
