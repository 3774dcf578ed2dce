package com.m800.liveconnect.mobile.sdk.core.noti

import com.m800.sdk.core.noti.M800PushToken

/**
 * M800 NOtification manager
 *
 */
interface LiveConnectNotificationManager {
    /**
     * Handle push notification
     *
     * @param message Push message content
     */
    fun handlePushNotification(message: Map<String, Any>)

    /**
     * update device token for push notification
     *
     * @param tokens   tokens' array
     * @param callback call back function
     */
    fun updatePushToken(tokens: List<M800PushToken>, callback: (Boolean?, Throwable?) -> Unit)

    /**
     * Register Notification listener
     *
     * @param type     type
     * @param listener Notification listener
     */
    fun registerListener(type: String,
                         listener: LiveConnectNotificationListener,
                         policy: LiveConnectNotificationPolicy = LiveConnectNotificationPolicy.defaultPolicy)

    /**
     * Unregister Notification listener
     *
     * @param type     type
     * @param listener Notification listener
     */
    fun unregisterListener(type: String, listener: LiveConnectNotificationListener)
}
