/*
 * Listener through which the track controller reports the first packet, quality, packet counts and
 * the ICE timeout, and asks for the call ids, the direction and consent to report.
 */
package com.m800.sdk.call.internal.track

import com.m800.sdk.call.CinnoxCallSession

internal interface TrackMonitorNotify : VideoTrackMonitorNotify {
    fun sendCallDebugQualityInfo(inboundAudioQuality: Double, outboundAudioQuality: Double)
    /**
     * Called each stats round; the two flags say which debounce to restart.
     */
    fun onQualityChanged(trackType: TrackType, audioQuality: Double, videoQuality: Double, resetAudioDebounce: Boolean, resetVideoDebounce: Boolean)
    fun onPacketChanged(step: Long, intervalMS: Long, receivedAudioPackets: Long, lostAudioPackets: Long, receivedVideoPackets: Long, lostVideoPackets: Long)
    fun onTrackCallId(): String?
    fun onTrackSipCallId(): String?
    fun onTrackCallDirection(): CinnoxCallSession.Direction?
    fun canRecordQuality(): Boolean
    fun onFirstPacketReceived()
    fun onIceCheckingTimeOut()
}
