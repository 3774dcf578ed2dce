/*
 * Relays failed-resend notifications from the M800 message layer to a LiveConnect listener,
 * wrapping each M800Message in a LiveConnectMessageImpl and keeping the list order.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.message

import com.m800.sdk.core.message.LiveConnectFailedResendMessageListener
import com.m800.sdk.core.message.LiveConnectMessageImpl
import com.m800.sdk.core.message.M800Message
import com.m800.sdk.message.M800FailedResendMessageListener
import java.lang.ref.WeakReference

internal class WrapFailedResendMessageListener(val listener: LiveConnectFailedResendMessageListener): M800FailedResendMessageListener {

    val weakListener = WeakReference(listener)

    override fun onMessageFailed(messages: List<M800Message>) {
        // Delivery goes through the weak reference; when get() returns null the whole batch is
        // dropped.
        weakListener.get()?.onMessageFailed(messages.map { LiveConnectMessageImpl(it) })
    }
}
