/*
 * Declares the contract for a presence connection: connecting and disconnecting, sending push
 * tokens, app language and passcode-lock settings, revoking the token, and adding or removing
 * presence and message listeners. Every asynchronous operation reports through a callback that
 * takes a nullable Boolean result and a nullable Throwable.
 */
package com.m800.sdk.core.presence

import com.m800.sdk.core.noti.M800PushToken

interface PresenceConnection {
    fun connect(callback: (Boolean?, Throwable?) -> Unit)

    fun disconnect(callback: (Boolean?, Throwable?) -> Unit)

    fun isConnected(): Boolean

    fun updateToken(tokens: List<M800PushToken>, callback: (Boolean?, Throwable?) -> Unit)

    fun updateAppLanguage(newAppLanguage: String, callback: (Boolean?, Throwable?) -> Unit)

    fun updatePassCodeLockEnabled(enabled: Boolean, callback: (Boolean?, Throwable?) -> Unit)

    fun revokeToken(callback: (Boolean?, Throwable?) -> Unit)

    fun registerListener(listener: M800PresenceListener)

    fun unregisterListener(listener: M800PresenceListener)

    fun registerMessageListener(listener: M800PresenceMessageListener)

    fun unregisterMessageListener(listener: M800PresenceMessageListener)

    /**
     * Sends the language and the passcode-lock flag together in one call, rather than through the
     * two separate update methods.
     */
    fun updateDeviceInfo(language: String, passCodeLockEnabled: Boolean, callback: (Boolean?, Throwable?) -> Unit)
}
