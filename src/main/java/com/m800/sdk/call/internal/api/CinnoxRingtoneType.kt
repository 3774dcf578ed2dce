package com.m800.sdk.call.internal.api

import android.annotation.SuppressLint
import android.media.AudioAttributes
import android.media.AudioManager
import android.os.Build

/**
 * The tones that [RingtoneController.playRingtone] plays for call events.
 */
enum class CinnoxRingtoneType {
    CALL_IN_RING_TONE,
    CALL_OUT_TONE,
    DECLINE_TONE,
    HOLD_TONE,
    MISS_CALL_TONE,
    MULTI_CALL_IN_RING_TONE,
    CALL_RECORDED,
    CALL_ENDED,
    RECONNECTING,
    INSUFFICIENT_BALANCE;

    /**
     * The asset played when no audio file path is given.
     */
    val defaultRingtoneFileName: String
        get() = when (this) {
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
     * An AudioAttributes usage on API 21 and above, an AudioManager stream type below it.
     */
    @SuppressLint("InlinedApi")
    fun toStreamTypeOrUsage() = when (this) {
        CALL_IN_RING_TONE -> {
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
