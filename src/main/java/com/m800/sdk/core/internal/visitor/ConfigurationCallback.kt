/*
 * Receives the service configuration response and wraps its result as the manager's current
 * configuration. It then saves that configuration to the context preferences and hands the same
 * object to the caller.
 */
package com.m800.sdk.core.internal.visitor

import com.m800.sdk.core.visitor.LiveConnectVisitorConfigurationImpl
import com.m800.sdk.core.visitor.LiveConnectVisitorConfiguration
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.data.ServiceData

internal class ConfigurationCallback(
    private val callback: (LiveConnectVisitorConfiguration?, Throwable?) -> Unit,
    private val manager: LiveConnectVisitorManagerImpl,
    context: M800Context
) : ApiResponseCallback<ApiResponse<ServiceData.Result>>(context) {

    override fun onApiResponseResult(data: ApiResponse<ServiceData.Result>?, throwable: Throwable?) {
        // A failure skips the manager entirely, so any earlier configuration stays in place and
        // nothing is stored.
        if (throwable != null) {
            callback(null, throwable)
        } else {
            // Success without a result body reaches the callback as an error.
            val requiredResult = data?.result ?: return callback(
                null,
                M800ApiErrorException(M800Error.INVALID_DATA, "Service configuration is not available")
            )
            // The field is assigned before storing, so both storeConfiguration and the callback
            // see the new value, and the !! below holds because of this assignment.
            manager.configuration = LiveConnectVisitorConfigurationImpl(requiredResult)
            manager.storeConfiguration(
                manager.m800Context.preference,
                manager.configuration!!
            )
            callback(manager.configuration, null)
        }
    }

}
