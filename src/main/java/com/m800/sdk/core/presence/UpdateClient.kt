/*
 * Requests a topic for the current user and device from the notification service, and delivers the
 * outcome through the given CompletableDeferred. If no service is found, the deferred completes
 * exceptionally and nothing is sent. The region is stored on the connection before the request is
 * enqueued.
 */
package com.m800.sdk.core.presence

import com.m800.sdk.core.M800Base
import com.m800.sdk.core.M800InternalCore
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.service.NotificationData
import com.m800.sdk.core.network.service.NotificationService
import kotlinx.coroutines.CompletableDeferred

private suspend fun MqttPresenceConnection.updateClientInternal(
        completable: CompletableDeferred<Any>,
        intSdk: M800InternalCore,
        eId: String,
        sdk: M800Base,
        requestTopicRequest: NotificationData.RequestTopicRequest
) {
    val service = intSdk.getRetrofitService<NotificationService>(NotificationService::class.java)
    if (service == null) {
        completable.completeExceptionally(M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
        return
    }

    val region = intSdk.getRegion(context)
    // Set before the request, so it stays updated even if the request fails. It becomes null when
    // no region is returned.
    connectedRegion = region?.region

    // UpdateClientCallback completes the deferred with the response or the error.
    service
            .requestTopic(eId, sdk.deviceId, requestTopicRequest)
            .enqueue(UpdateClientCallback(completable, m800Context))
}
