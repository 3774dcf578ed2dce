/*
 * Asks the notification service to register this device for the given eid and suspends until the
 * answer arrives. The block passed to deferize receives a deferred, and await returns or rethrows
 * whatever completes it. Normally UpdateClientCallback completes it when the Retrofit call ends;
 * it is completed here only when the service is missing.
 */
package com.m800.sdk.core.internal.presence

import android.os.Build
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.service.NotificationData
import com.m800.sdk.core.internal.network.service.NotificationService
import com.m800.sdk.core.util.deferize
import java.util.TimeZone

/**
 * Registers this device with the control channel and returns the topics to subscribe to. The
 * request carries the app language and passcode state the connection holds.
 */
internal suspend fun updateClientRequest(
    core: M800InternalCore,
    connection: MqttPresenceConnection,
    eid: String,
    sdk: M800Base
): ApiResponse<NotificationData.UpdateClientResult> = deferize<ApiResponse<NotificationData.UpdateClientResult>> {
    val notificationService = core.getRetrofitService(NotificationService::class.java)
    if (notificationService == null) {
        // Without the service no request is sent, and the caller's await fails with INVALID_DATA.
        it.completeExceptionally(M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
        // This leaves only the block, since the deferred is already completed; execution never
        // reaches the request.
        return@deferize
    }
    // The timezone is the device's default zone id, such as "Europe/London"; device type and
    // broadcast version are sent as null.
    val request = NotificationData.RequestTopicRequest(
        tokenType = "android",
        language = connection.appLanguage,
        passcodeEnabled = connection.passCodeLockEnabled,
        deviceType = null,
        timezone = TimeZone.getDefault().id,
        deviceModel = Build.MODEL,
        deviceManufacture = Build.MANUFACTURER,
        broadcastVersion = null
    )
    // The callback completes the deferred when the call ends, and it gets the connection and its
    // context for handling the result.
    notificationService.requestTopic(eid, sdk.deviceId, request)
        .enqueue(UpdateClientCallback(it, connection, connection.m800Context))
}.await()
