/*
 * Sends a push token update for an eid through the notification service without blocking, and
 * reports through the given deferred. The deferred completes with the response, or fails with the
 * call's error or when no service is available.
 */
package com.m800.sdk.core.presence

import com.m800.sdk.core.M800Base
import com.m800.sdk.core.M800InternalCore
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.logger.M800SubTag
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.service.NotificationService
import kotlinx.coroutines.CompletableDeferred
import okhttp3.RequestBody

private suspend fun MqttPresenceConnection.updateTokenResult(
    deferred: CompletableDeferred<Any?>,
    sdk: M800Base,
    eid: String,
    body: RequestBody
) {
    (sdk as M800InternalCore).let {
        // If the service or the call is null, the trailing elvis fails the deferred with
        // INVALID_DATA, so awaiting callers are not left pending.
        it.getRetrofitService(NotificationService::class.java)?.updateToken(
            eid,
            sdk.deviceId,
            context.packageName,
            body
        )?.enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
            override fun onApiResponseResult(result: ApiResponse<Unit>?, exception: Throwable?) {
                result?.let { logger.i("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "updateToken cid: ${it.cid},  eid: $eid,  did: ${sdk.deviceId}")}
                // An exception takes priority over any result; without one, the response completes
                // the deferred.
                exception?.let {
                    logger.errorException("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "updateToken failed", it)
                    deferred.completeExceptionally(it)
                } ?: deferred.complete(result!!)
            }
        }) ?: deferred.completeExceptionally(M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
    }
}
