/*
 * Handles the token revoke API response. On error it reports false with the error. On success it
 * clears the connection's stored token and token type, then reports true.
 */
package com.m800.sdk.core.internal.presence

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback

internal class RevokeTokenCallback(
    private val callback: (result: Boolean, error: Throwable?) -> Unit,
    private val connection: MqttPresenceConnection,
    context: M800Context
) : ApiResponseCallback<ApiResponse<Unit>>(context) {

    override fun onApiResponseResult(data: ApiResponse<Unit>?, error: Throwable?) {
        if (error != null) {
            callback(false, error)
        } else {
            // The values are cleared before the callback runs, so the callback already sees empty
            // credentials.
            connection.token = ""
            connection.tokenType = ""
            callback(true, null)
        }
    }
}
