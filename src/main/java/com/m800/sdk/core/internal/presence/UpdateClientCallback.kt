/*
 * Bridges the callback-based update-client API into a deferred for coroutine callers. An error is
 * logged and fails the deferred. Otherwise the deferred completes with the response.
 */
package com.m800.sdk.core.internal.presence

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.NotificationData
import kotlinx.coroutines.CompletableDeferred

internal class UpdateClientCallback(
    private val deferred: CompletableDeferred<ApiResponse<NotificationData.UpdateClientResult>>,
    private val connection: MqttPresenceConnection,
    context: M800Context
) : ApiResponseCallback<ApiResponse<NotificationData.UpdateClientResult>>(context) {
    override fun onApiResponseResult(data: ApiResponse<NotificationData.UpdateClientResult>?, error: Throwable?) {
        if (error != null) {
            connection.logger.errorException("M800MQTT", "updateClient requestTopic error", error)
            // The same throwable is passed on unchanged, so awaiting callers get the original
            // error.
            deferred.completeExceptionally(error)
        } else {
            // The success path expects data to be non-null whenever error is null.
            deferred.complete(data!!)
        }
    }
}
