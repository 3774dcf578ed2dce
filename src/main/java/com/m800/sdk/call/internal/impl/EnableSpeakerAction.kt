/*
 * Singleton action that tells the listener it receives that the speaker is on.
 */
package com.m800.sdk.call.internal.impl

import com.m800.sdk.call.M800CallSession

internal object EnableSpeakerAction : (M800CallSession.Listener) -> Unit {
    override fun invoke(it: M800CallSession.Listener) {
        it.onSpeakerStatusChanged(true)
    }
}
