/*
 * Relays M800 message connection state changes to a LiveConnect listener, reached through a weak
 * reference, and translates the state enum by constant name.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.message

import com.m800.sdk.core.message.LiveConnectMessageConnectionListener
import com.m800.sdk.message.M800MessageConnectionListener
import java.lang.ref.WeakReference

internal class WrapMessageConnectionListener(val listener: LiveConnectMessageConnectionListener): M800MessageConnectionListener {

    val weakListener = WeakReference(listener)

    override fun onMessageConnectionChange(connectionState: M800MessageConnectionListener.M800ConnectionState) {
        // valueOf throws IllegalArgumentException if LiveConnectConnectionState has no constant
        // with the same name as the M800 state.
        weakListener.get()?.onMessageConnectionChange(
            LiveConnectMessageConnectionListener.LiveConnectConnectionState.valueOf(connectionState.name
        ))
    }
}
