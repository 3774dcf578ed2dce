/*
 * A track whose playback volume can also be set.
 */
package com.m800.sdk.call

interface IAudioTrack : ITrack {

    fun setVolume(volume: Double)
}
