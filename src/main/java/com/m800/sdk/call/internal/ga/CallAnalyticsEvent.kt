/*
 * Holds the Firebase event names for outgoing audio and video calls.
 */
package com.m800.sdk.call.internal.ga

class CallAnalyticsEvent {
    companion object {
        const val OUTBOUND_AUDIO_CALL = "outboundAudioCall"
        const val OUTBOUND_VIDEO_CALL = "outboundVideoCall"
    }
}
