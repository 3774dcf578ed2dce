/*
 * Names the tones and sounds that can be played for incoming, outgoing, held, missed, recorded,
 * ended and reconnecting calls.
 */
package com.m800.sdk.core.call

enum class LiveConnectRingtoneType {

    CALL_IN_RING_TONE,
    CALL_OUT_TONE,
    DECLINE_TONE,
    HOLD_TONE,
    MISS_CALL_TONE,
    MULTI_CALL_IN_RING_TONE,
    CALL_RECORDED,
    CALL_ENDED,
    RECONNECTING
}
