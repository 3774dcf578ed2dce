/*
 * Passes core audio-controller callbacks on to a LiveConnectAudioController.Listener and turns
 * route strings into LiveConnectAudioRoute values. The listener is held only weakly, so after it
 * is collected, callbacks are dropped silently.
 */
package com.m800.sdk.call

import com.m800.sdk.core.call.LiveConnectAudioRoute
import com.m800.sdk.core.facade.AudioControllerListenerFacade

import java.lang.ref.WeakReference

class WrapAudioControllerListenerFacade(
    listener: LiveConnectAudioController.Listener
) : AudioControllerListenerFacade {

    val weakListener: WeakReference<LiveConnectAudioController.Listener> =
        WeakReference<LiveConnectAudioController.Listener>(listener)

    /**
     * Both route strings are converted through fromValue before the call is forwarded.
     */
    override fun onAudioRouteChanged(oldRoute: String, newRoute: String) {
        weakListener.get()?.onAudioRouteChanged(
            LiveConnectAudioRoute.fromValue(oldRoute),
            LiveConnectAudioRoute.fromValue(newRoute)
        )
    }

    override fun onRingtoneAudioFocusChanged(focusChange: Int) {
        weakListener.get()?.onRingtoneAudioFocusChanged(focusChange)
    }

}
