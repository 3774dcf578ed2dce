/*
 * Reads the speaker flag at call time and reports it to session listeners.
 */
package com.m800.sdk.call.internal.impl

internal inline fun CallSessionImpl.notifySpeakerStatusOnRouteChangeAgain() {
    notifyListeners {
        it.onSpeakerStatusChanged(audioController.isSpeakerOn)
    }
}
