/*
 * Adapts a failed-message listener to the facade callback by wrapping each failed MessageFacade in
 * a LiveConnectMessageImpl before forwarding the list.
 */
package com.m800.liveconnect.mobile.sdk.core.message

import com.m800.liveconnect.mobile.sdk.core.facade.FailedMessageListenerFacade
import com.m800.liveconnect.mobile.sdk.core.facade.MessageFacade

import java.lang.ref.WeakReference

internal class WrapFailedMessageListenerFacade(val listener: LiveConnectFailedMessageListener) : FailedMessageListenerFacade {
    val weakListener = WeakReference(this.listener)

    /**
     * An empty list is forwarded as empty. Nothing is called once the weak reference returns null.
     */
    override fun onResendFailed(messages: List<MessageFacade>) {
        weakListener.get()?.onMessageFailed(messages.map {
            LiveConnectMessageImpl(it) as LiveConnectMessage
        })
    }
}
