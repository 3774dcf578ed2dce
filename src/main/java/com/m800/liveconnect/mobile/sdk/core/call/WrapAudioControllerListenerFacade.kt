package com.m800.liveconnect.mobile.sdk.core.call

import com.m800.liveconnect.mobile.sdk.core.facade.AudioControllerListenerFacade
import java.lang.ref.WeakReference

/**
 * @hide
 */
class WrapAudioControllerListenerFacade(
    listener: LiveConnectAudioController.Listener
) : AudioControllerListenerFacade {

    /**
     * Gets the reference of [LiveConnectAudioController.Listener]
     */
    val weakListener = WeakReference(listener)

    /**
     * Notifies audio route changed
     *
     * @param oldRoute the old audio route value
     * @param newRoute the new audio route value
     */
    override fun onAudioRouteChanged(oldRoute: String, newRoute: String) {
        // A weak reference means a listener that has been garbage collected is skipped silently,
        // so callers must hold a strong reference to keep getting events.
        weakListener.get()?.onAudioRouteChanged(
            LiveConnectAudioRoute.fromValue(oldRoute),
            LiveConnectAudioRoute.fromValue(newRoute)
        )
    }

    /**
     * Notifies audio focus changed.
     *
     * @param focusChange the focus change value
     */
    override fun onRingtoneAudioFocusChanged(focusChange: Int) {
        // The focus change value is passed through unchanged, without mapping.
        weakListener.get()?.onRingtoneAudioFocusChanged(focusChange)
    }
}
