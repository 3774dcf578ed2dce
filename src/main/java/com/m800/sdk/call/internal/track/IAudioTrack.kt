package com.m800.sdk.call.internal.track

internal interface IAudioTrack : ITrack {

    /**
     * Playback volume of this audio track.
     */
    fun setVolume(volume: Double)
}
