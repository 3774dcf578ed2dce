/*
 * Handles a license update response: it stores the resulting license flag in preferences,
 * publishes it on the shared event bus, then forwards the response to the caller's callback.
 */
package com.m800.sdk.core.auth

import com.m800.sdk.common.eventbus.M800Event
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback

internal class RequestLicenseCallback(private val authManager: M800AuthenticationManagerImpl,
                             private val callback: Function2<ApiResponse<Unit>?, Throwable?, Unit>, context: M800Context
) : ApiResponseCallback<ApiResponse<Unit>>(context) {

    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
        // A throwable marks the license false and success marks it true, so the stored flag
        // follows the last response handled here.
        if (throwable != null) {
            // Set current license state to false when update the license failed.
            authManager.m800Context.preference.putBoolean("pref_login_license", false)
            authManager.sharedEventBus.publish(M800Event("com.m800.base.event.license.state.updated", false))
            // The callback runs after the preference and event are updated, so anything it reads
            // from them reflects this response.
            callback.invoke(data, throwable)
        } else {
            authManager.m800Context.preference.putBoolean("pref_login_license", true)
            authManager.sharedEventBus.publish(M800Event("com.m800.base.event.license.state.updated", true))
            callback.invoke(data, null)
        }
    }

}
