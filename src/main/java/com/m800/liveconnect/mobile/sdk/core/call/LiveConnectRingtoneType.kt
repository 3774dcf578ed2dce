/*
 * Lists nine tone kinds for call events, from incoming ring to reconnecting.
 */
package com.m800.liveconnect.mobile.sdk.core.call

/**
 * Type of ringtone
 */
enum class LiveConnectRingtoneType {
    CALL_IN_RING_TONE,
    CALL_OUT_TONE,
    DECLINE_TONE,
    HOLD_TONE,
    MISS_CALL_TONE,
    MULTI_CALL_IN_RING_TONE,
    CALL_RECORDED,
    CALL_ENDED,
    RECONNECTING;
}
