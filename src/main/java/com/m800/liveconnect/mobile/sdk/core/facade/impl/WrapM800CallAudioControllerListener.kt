/*
 * Adapts an AudioControllerListenerFacade to AudioController.Listener. Route changes are passed on
 * as the old and new routes' value fields, and the ringtone audio focus change code is passed on
 * unchanged.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.facade.AudioControllerListenerFacade
import com.m800.sdk.call.AudioController

class WrapM800CallAudioControllerListener(val listener: AudioControllerListenerFacade) : AudioController.Listener{

    override fun onAudioRouteChanged(oldRoute: AudioController.Route, newRoute: AudioController.Route) {
        listener.onAudioRouteChanged(oldRoute.value, newRoute.value)
    }

    override fun onRingtoneAudioFocusChanged(focusChange: Int) {
        listener.onRingtoneAudioFocusChanged(focusChange)
    }
}
