/*
 * Declares the callbacks a track monitor uses to report quality changes, the first packet, an ICE
 * checking timeout and packet counts. It also declares the queries the monitor makes back to the
 * call for the conference flag, call ids, direction and whether quality may be recorded.
 */
package com.m800.sdk.call.internal.impl

import com.m800.sdk.call.M800CallControl
import com.m800.sdk.call.M800CallManager

interface TrackMonitorNotify : VideoTrackMonitorNotify {
    fun onQualityChanged(trackType: M800CallManager.TrackType, audioQuality: Double, videoQuality: Double, resetAudioDebounce: Boolean, resetVideoDebounce: Boolean)
    fun onFirstPacketReceived()
    fun onIceCheckingTimeOut()
    fun onPacketChanged(step: Long, intervalMS: Long, receivedAudioPackets: Long, lostAudioPackets: Long, receivedVideoPackets: Long, lostVideoPackets: Long)

    fun onTrackIsConferenceCall(): Boolean
    fun onTrackSipCallId(): String?
    fun onTrackCallId(): String?
    fun onTrackCallDirection(): M800CallControl.Direction?

    fun canRecordQuality(): Boolean
}
