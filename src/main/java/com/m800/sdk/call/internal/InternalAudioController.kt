/*
 * Declares one internal hook that turns the speaker on or off.
 */
package com.m800.sdk.call.internal

internal interface InternalAudioController {
    fun internalSetSpeakerOn(isEnabled: Boolean)
}
