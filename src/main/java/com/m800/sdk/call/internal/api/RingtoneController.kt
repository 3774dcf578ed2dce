/*
 * Plays a ringtone type, optionally from an audio file path, stops it, and reports whether one is
 * playing.
 */
package com.m800.sdk.call.internal.api

import com.m800.sdk.call.CinnoxCallSdkException

interface RingtoneController {

    fun playRingtone(
        type: CinnoxRingtoneType,
        callback: ((Boolean, Throwable?) -> Unit)? = null,
        audioFilePath: String? = null
    )

    fun stopRingtone(): CinnoxCallSdkException?

    fun isPlayingRingtone(): Boolean
}
