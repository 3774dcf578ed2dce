/*
 * Revokes this device's push token on the server for the logged-in user. Each precondition is
 * checked in turn: an initialized SDK for the provision's service id, a current user eId, and a
 * notification service. The first one missing fails the callback with (null, error), and no
 * request is sent. Otherwise the request is enqueued, and RevokeTokenCallback completes the
 * callback.
 */
package com.m800.sdk.core.presence

import com.m800.sdk.core.M800BaseManager
import com.m800.sdk.core.M800InternalCore
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.logger.M800SubTag
import com.m800.sdk.core.network.service.NotificationService

internal suspend fun MqttPresenceConnection.revokeTokenInternal(
    callback: (Boolean?, Throwable?) -> Unit
) {
    logger.i("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "revokeToken")
    val sdk = M800BaseManager.getInstance(m800Context.provision.serviceId)
    if (sdk == null) {
        callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "M800Core is not initialized"))
        return
    }

    val eId = sdk.authenticationManager.currentUser?.eId
    if (eId == null) {
        callback(null, M800ApiErrorException(M800Error.NO_LOGIN_USER))
        return
    }

    // The base manager must also implement M800InternalCore, or this cast throws
    // ClassCastException.
    val intSdk = sdk as M800InternalCore

    val service = intSdk.getRetrofitService<NotificationService>(NotificationService::class.java)
    if (service == null) {
        callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
        return
    }

    service
            .revokeToken(eId, sdk.deviceId)
            .enqueue(RevokeTokenCallback(this@revokeTokenInternal, callback, m800Context))
}
