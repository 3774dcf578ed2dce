/*
 * Holds the Firebase event names that CallAnalytics chooses between by call type.
 */
package com.m800.sdk.call.common

class CallAnalyticsEvent {
    companion object {
        const val OUTBOUND_AUDIO_CALL = "outboundAudioCall"

        const val OUTBOUND_VIDEO_CALL = "outboundVideoCall"
    }
}
