package com.m800.sdk.call.common

import android.annotation.SuppressLint
import android.media.AudioAttributes
import android.media.AudioManager
import android.os.Build

/**
 * Enum class that defines the ringtone used for different purpose.
 *
 */
enum class RingtoneType {

    /**
     * The ringtone used for incoming call.
     */
    CALL_IN_RING_TONE,

    /**
     * The ringtone used for outgoing call.
     */
    CALL_OUT_TONE,

    /**
     * The ringtone used when the call is declined.
     */
    DECLINE_TONE,

    /**
     * The ringtone used when the call is holding.
     */
    HOLD_TONE,

    /**
     * The ringtone used when there is a missed call.
     */
    MISS_CALL_TONE,

    /**
     * The ringtone used for multiple incoming call.
     */
    MULTI_CALL_IN_RING_TONE,

    /**
     * The ringtone used when starting to record a call.
     */
    CALL_RECORDED,

    /**
     * The ringtone used when the call has ended.
     */
    CALL_ENDED,

    /**
     * The ringtone used while the call is reconnecting.
     */
    RECONNECTING,

    /**
     * The ringtone used when the balance is too low to go on with the call.
     */
    INSUFFICIENT_BALANCE;

    /**
     * @hide
     */
    val defaultRingtoneFileName: String
        get() = when (this) {
            // Each type maps to a fixed asset file name; the when is exhaustive, so a new enum
            // value must add its file name here.
            CALL_IN_RING_TONE -> "Calling_in.wav"
            CALL_OUT_TONE -> "Calling_out.wav"
            DECLINE_TONE -> "Declined_call.wav"
            HOLD_TONE -> "Hold_call_v2.wav"
            MISS_CALL_TONE -> "Miss_call_v2.wav"
            MULTI_CALL_IN_RING_TONE -> "Multi_calling_v2.wav"
            CALL_RECORDED -> "Record_call.wav"
            CALL_ENDED -> "Call_ended_v2.wav"
            RECONNECTING -> "Reconnect_call_v2.wav"
            INSUFFICIENT_BALANCE -> "Insufficient_balance.wav"
        }

    /**
     * @hide
     */
    @SuppressLint("InlinedApi")
    fun toStreamTypeOrUsage() = when (this) {
        // The returned Int means different things by platform level: an AudioAttributes usage on
        // API 21 and above, an AudioManager stream type below it, so callers must read it the same
        // way.
        CALL_IN_RING_TONE -> {
            // Only the incoming ring uses the ringtone usage or ring stream; every other tone
            // plays on the voice-communication path.
            if (Build.VERSION.SDK_INT >= 21) {
                AudioAttributes.USAGE_NOTIFICATION_RINGTONE
            } else {
                AudioManager.STREAM_RING
            }
        }

        else -> {
            if (Build.VERSION.SDK_INT >= 21) {
                AudioAttributes.USAGE_VOICE_COMMUNICATION
            } else {
                AudioManager.STREAM_VOICE_CALL
            }
        }
    }
}
