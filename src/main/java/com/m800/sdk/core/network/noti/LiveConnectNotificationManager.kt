/*
 * Contract for routing notifications to listeners registered per type, and for sending push
 * tokens, app language and passcode-lock state. Each of those three updates reports success or a
 * Throwable through its callback.
 */
package com.m800.sdk.core.network.noti

import com.m800.sdk.core.noti.M800PushToken

interface LiveConnectNotificationManager {
    /**
     * Leaving out policy uses defaultPolicy: a one-hour expiry and no debounce.
     */
    fun registerListener(type: String, listener: LiveConnectNotificationListener, policy: LiveConnectNotificationPolicy = LiveConnectNotificationPolicy.defaultPolicy)
    fun unregisterListener(type: String, listener: LiveConnectNotificationListener)
    fun updatePushToken(tokens: List<M800PushToken>, callback: (Boolean, Throwable?) -> Unit)
    fun updateAppLanguage(language: String, callback: (Boolean, Throwable?) -> Unit)
    fun updatePassCodeLockEnabled(enabled: Boolean, callback: (Boolean, Throwable?) -> Unit)
    fun handlePushNotification(message: Map<String, Any>)
}
