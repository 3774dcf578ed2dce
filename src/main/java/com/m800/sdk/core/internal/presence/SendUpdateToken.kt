/*
 * Sends the token body to the notification service for this eid, device and app package, and
 * reports the result through the deferred. A missing service or a failed call completes the
 * deferred exceptionally, so an awaiting caller gets the error thrown. Success completes it with
 * the response.
 */
package com.m800.sdk.core.internal.presence

import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.logger.M800SubTag
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.NotificationService
import kotlinx.coroutines.CompletableDeferred
import okhttp3.RequestBody

internal suspend fun sendUpdateToken(sdk: M800Base, eid: String, connection: MqttPresenceConnection, body: RequestBody, deferred: CompletableDeferred<ApiResponse<Unit>>) {
    val notificationService = (sdk as M800InternalCore).getRetrofitService(NotificationService::class.java)
    if (notificationService == null) {
        // Failing here with INVALID_DATA means an awaiting caller sees a missing service as an
        // exception, not as a response.
        deferred.completeExceptionally(M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
        return
    }
    notificationService.updateToken(eid, sdk.deviceId, connection.context.packageName, body).enqueue(object: ApiResponseCallback<ApiResponse<Unit>>(connection.m800Context) {
        override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
            // The cid is logged whenever a response object arrives, even if the same callback also
            // reports an error.
            if (data != null) {
                connection.logger.i("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "updateToken cid: ${data.cid},  eid: $eid,  did: ${sdk.deviceId}")
            }

            if (throwable != null) {
                connection.logger.errorException("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "updateToken failed", throwable)
                deferred.completeExceptionally(throwable)
            }
            else {
                deferred.complete(data!!)
            }
        }
    })
}
