/*
 * Callback contract for audio route switches and ringtone audio-focus changes.
 */
package com.m800.liveconnect.mobile.sdk.core.facade

interface AudioControllerListenerFacade {
    fun onAudioRouteChanged(oldRoute: String, newRoute: String)

    fun onRingtoneAudioFocusChanged(focusChange: Int)
}
