/*
 * Handles the revoke-token response. An error reports (false, error). On success it clears the
 * connection's stored token and token type, then reports (true, null).
 */
package com.m800.sdk.core.presence

import com.m800.sdk.core.M800Context
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback

internal class RevokeTokenCallback(
        private val connection: MqttPresenceConnection,
        private val callback: (Boolean?, Throwable?) -> Unit,
        context: M800Context
) : ApiResponseCallback<ApiResponse<Unit>>(context) {

    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
        throwable?.run {
            callback(false, throwable)
            return
        }

        // Cleared before the callback, so a caller reacting to success already sees empty values.
        connection.token = ""
        connection.tokenType = ""

        callback(true, null)
    }
}
