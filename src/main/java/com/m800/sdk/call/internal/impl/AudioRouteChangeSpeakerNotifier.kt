/*
 * Passes the audio controller's current speaker-on flag to the session's listeners.
 */
package com.m800.sdk.call.internal.impl

internal inline fun CallSessionImpl.notifySpeakerStatusOnRouteChange() {
    notifyListeners {
        it.onSpeakerStatusChanged(audioController.isSpeakerOn)
    }
}
