/*
 * Declares the presence channel. Callers connect and disconnect it, send it app language,
 * passcode-lock and device info, register or revoke push tokens, and subscribe to pub/sub topics.
 * Connection changes and incoming messages reach separately registered listeners.
 */
package com.m800.sdk.core.internal.presence

import com.m800.sdk.core.internal.noti.M800PushToken

/**
 * The presence channel of the core. Every operation reports its result asynchronously through a
 * (Boolean?, Throwable?) callback.
 */
interface PresenceConnection {
    val isConnected: Boolean

    fun connect(callback: (Boolean?, Throwable?) -> Unit)

    fun disconnect(callback: (Boolean?, Throwable?) -> Unit)

    fun updateAppLanguage(newAppLanguage: String, callback: (Boolean?, Throwable?) -> Unit)

    fun updatePassCodeLockEnabled(enabled: Boolean, callback: (Boolean?, Throwable?) -> Unit)

    fun updateDeviceInfo(language: String, enabled: Boolean, callback: (Boolean?, Throwable?) -> Unit)

    fun updateTokenAsync(tokens: List<M800PushToken>, callback: (Boolean?, Throwable?) -> Unit)

    fun updateTokenSync(tokens: List<M800PushToken>, callback: (Boolean?, Throwable?) -> Unit)

    fun revokeToken(callback: (Boolean?, Throwable?) -> Unit)

    /**
     * Connection and message listeners are registered separately, and each register call has an
     * unregister counterpart that takes the same listener instance.
     */
    fun registerConnectionListener(listener: M800PresenceConnectionListener)

    fun unregisterConnectionListener(listener: M800PresenceConnectionListener)

    fun registerMessageListener(listener: M800PresenceMessageListener)

    fun unregisterMessageListener(listener: M800PresenceMessageListener)

    fun subscribePubSubTopic(fullTopic: String)

    fun unsubscribePubSubTopic(fullTopic: String)
}
