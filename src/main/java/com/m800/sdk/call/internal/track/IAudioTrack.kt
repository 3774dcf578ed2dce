/*
 * Audio kind of ITrack that adds a playback volume setter.
 */
package com.m800.sdk.call.internal.track

interface IAudioTrack : ITrack {

    fun setVolume(volume: Double)
}
