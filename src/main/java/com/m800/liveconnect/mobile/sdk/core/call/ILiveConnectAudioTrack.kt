package com.m800.liveconnect.mobile.sdk.core.call

/**
 * Provide methods to control an audio track during a call.
 */
interface ILiveConnectAudioTrack: ILiveConnectTrack {

    /**
     * Changes the volume of an audio track.
     *
     * @param volume The level of volume.
     */
    fun setVolume(volume: Double)
}
