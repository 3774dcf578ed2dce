/*
 * Plays or stops a ringtone, optionally from a file path, with an optional callback that takes an
 * early flag and a failure cause.
 */
package com.m800.sdk.call.internal

import com.m800.sdk.call.common.RingtoneType
import com.m800.sdk.call.error.M800CallSdkException

internal interface RingtoneController {

    fun playRingtone(type: RingtoneType, callback: ((early: Boolean, failedReason: Throwable?) -> Unit)? = null, audioFilePath: String? = null)

    fun stopRingtone(): M800CallSdkException?

    fun isPlayingRingtone(): Boolean
}
