/*
 * Contract for push tokens, app settings and notification listeners. Each Boolean-and-Throwable
 * callback reports the outcome of one call. Listeners are kept per notification type, each with a
 * policy that defaults to M800NotificationPolicy.defaultPolicy when none is given.
 */
package com.m800.sdk.core.internal.noti

import org.json.JSONObject

interface M800NotificationManager {
    fun updatePushTokenSync(tokens:List<M800PushToken>, block: (Boolean, Throwable?) -> Unit)
    fun updatePushTokenAsync(pushTokens :List<M800PushToken>, block: (Boolean, Throwable?) -> Unit)
    fun updatePassCodeLockEnabled(enabled:Boolean, block: (Boolean, Throwable?) -> Unit)
    fun updateAppLanguage(language:String, block: (Boolean, Throwable?) -> Unit)

    fun revokePushToken(block: (Boolean, Throwable?) -> Unit)

    fun handlePushNotification(message: JSONObject)

    fun registerListener(
        type: String,
        listener: M800NotificationListener,
        policy: M800NotificationPolicy = M800NotificationPolicy.defaultPolicy
    )

    fun unregisterListener(type: String, listener: M800NotificationListener)

    fun subscribePubSubTopic(fullTopic: String)

    fun unsubscribePubSubTopic(fullTopic: String)
}
