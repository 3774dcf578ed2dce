/*
 * Pulls recent call notification events from the REST service and returns them through the
 * deferred, which the caller awaits, rather than as a return value. The service is looked up
 * first. The request covers a three-minute window ending now, and the enqueued callback logs the
 * outcome before completing the deferred with the event list or with null.
 */
package com.m800.sdk.core.internal.presence

import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.NotificationData
import com.m800.sdk.core.internal.network.service.NotificationService
import com.m800.sdk.core.util.LogUtils
import kotlinx.coroutines.CompletableDeferred
import java.util.concurrent.TimeUnit

internal suspend fun fetchCallNotification(sdk: M800Base, eid: String, connection: MqttPresenceConnection, deferred: CompletableDeferred<List<ControlChannelMessage>?>) {
    val notificationService = (sdk as M800InternalCore).getRetrofitService(NotificationService::class.java)
    // Without the service there is nothing to call, so the deferred completes with null at once
    // and no request is built.
    if (notificationService == null) {
        connection.logger.e(
            "M800MQTT",
            "getCallNotification no NotificationService"
        )
        deferred.complete(null)
        return
    }
    val currentTimeSec = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
    // pull the call notifications of the last three minutes
    val range = 3
    // The window is measured in whole seconds. If now is 1,000,000 seconds, the request asks for
    // 999,820 to 1,000,000, because three minutes is 180 seconds.
    notificationService.getCallNotification(eid, sdk.deviceId, NotificationData.CallNotificationRequest(currentTimeSec - TimeUnit.MINUTES.toSeconds(range.toLong()), currentTimeSec, false))
            .enqueue(object : ApiResponseCallback<ApiResponse<NotificationData.CallNotificationResult>>(connection.m800Context) {
                override fun onApiResponseResult(data: ApiResponse<NotificationData.CallNotificationResult>?, throwable: Throwable?) {
                    if (throwable != null) {
                        connection.logger.errorException("M800MQTT", "getCallNotification error", throwable)
                        LogUtils.sendLog(
                            connection.logger,
                            LogUtils.LogType.ERROR,
                            LogUtils.LogState.MQTT_PULL,
                            "CID: " + data?.cid + ", Error: " + throwable
                        )
                        // A failed call completes with null, the same value a missing service
                        // gives, so the caller cannot tell the two apart.
                        deferred.complete(null)
                    }
                    else {
                        LogUtils.sendLog(
                            connection.logger,
                            LogUtils.LogType.INFO,
                            LogUtils.LogState.MQTT_PULL,
                            "CID: " + data?.cid + ", nids: " + data?.result?.events?.map { it.nid })
                        // If the data, result or events are null, this also yields null. Otherwise
                        // the server's event list is passed on.
                        deferred.complete(data?.result?.events)
                    }
                }

            })

}
