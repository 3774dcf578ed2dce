package com.m800.sdk.call.internal.api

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
    INSUFFICIENT_BALANCE
}
