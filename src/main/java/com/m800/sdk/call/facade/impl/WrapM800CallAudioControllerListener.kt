/*
 * Adapts a core AudioControllerListenerFacade to AudioController.Listener, passing each route
 * change on as the routes' value fields and forwarding ringtone audio-focus changes unchanged.
 */
package com.m800.sdk.call.facade.impl

import com.m800.sdk.call.AudioController
import com.m800.sdk.core.facade.AudioControllerListenerFacade

class WrapM800CallAudioControllerListener(val listener : AudioControllerListenerFacade) : AudioController.Listener {

    override fun onAudioRouteChanged(oldRoute: AudioController.Route, newRoute: AudioController.Route) {
        listener.onAudioRouteChanged(oldRoute.value, newRoute.value)
    }

    override fun onRingtoneAudioFocusChanged(focusChange: Int) {
        listener.onRingtoneAudioFocusChanged(focusChange)
    }
}
