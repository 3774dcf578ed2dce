/*
 * Declares notification handling: listeners are registered and unregistered under a type string
 * with a policy, incoming push payloads are handed over as maps, and push tokens are updated with
 * a callback result.
 */
package com.m800.liveconnect.mobile.sdk.core.facade

import com.m800.liveconnect.mobile.sdk.core.noti.LiveConnectNotificationPolicy
import com.m800.sdk.core.noti.M800PushToken

interface NotificationManagerFacade {
    fun registerListener(
        type: String,
        listener: FacadeNotificationListener,
        policy: LiveConnectNotificationPolicy
    )

    fun unregisterListener(type: String, listener: FacadeNotificationListener)

    /**
     * The payload map allows null values, so handlers must not assume every key has a value.
     */
    fun handlePushNotification(message: Map<String, Any?>)

    fun updatePushToken(tokens: List<M800PushToken>, callback: (isSuccess: Boolean?, err: Throwable?) -> Unit)
}
