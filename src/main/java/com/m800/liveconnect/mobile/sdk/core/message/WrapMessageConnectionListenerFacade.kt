/*
 * Adapts a connection listener to the facade callback, translating the facade's connection state
 * into the listener's enum by matching constant names.
 */
package com.m800.liveconnect.mobile.sdk.core.message

import com.m800.liveconnect.mobile.sdk.core.facade.MessageConnectionListenerFacade

import java.lang.ref.WeakReference

internal class WrapMessageConnectionListenerFacade(val listener: LiveConnectMessageConnectionListener) :
        MessageConnectionListenerFacade {
    val weakListener = WeakReference(this.listener)

    /**
     * valueOf throws IllegalArgumentException if a facade state name has no constant of the same
     * name in LiveConnectConnectionState.
     */
    override fun onMessageConnectionChange(connectionState: MessageConnectionListenerFacade.MessageConnectionStateFacade) {
        weakListener.get()?.onMessageConnectionChange(
                LiveConnectMessageConnectionListener.LiveConnectConnectionState.valueOf(connectionState.name))
    }
}
