package com.m800.liveconnect.mobile.sdk.core.call

/**
 * Wraps platform audio routing and ringtone control; listeners get route and ringtone focus
 * changes.
 */
interface LiveConnectAudioController {

    fun addListener(listener: Listener)

    fun removeListener(listener: Listener)

    /** Display name of the current bluetooth device. */
    fun getCurrentBluetoothDeviceName(): String

    /** Current audio routing. */
    fun getCurrentRouting(): LiveConnectAudioRoute

    /** Available Routing List for the call control. */
    fun getRoutingList(): List<LiveConnectAudioRoute>

    /** Is bluetooth head set connected or not. */
    fun isBluetoothHeadSetConnected(): Boolean

    /** Whether it is playing ringtone or not. */
    fun isPlayingRingtone(): Boolean

    /** Get routing to speaker. */
    fun isSpeakerOn(): Boolean

    /** Set routing to speaker. */
    fun setSpeakerOn(isOn: Boolean)

    /** Is wired headset connected or not. */
    fun isWiredHeadSetConnected(): Boolean

    /**
     * Callback and file path are optional; the callback reports the playing state or an error.
     */
    fun playRingtone(
        type: LiveConnectRingtoneType,
        callback: ((isPlaying: Boolean?, throwable: Throwable?) -> Unit)? = null,
        audioFilePath: String? = null
    )

    /** Stop playing ringtone. */
    fun stopRingtone(): Throwable?

    fun switchToRoute(toRoute: LiveConnectAudioRoute)

    interface Listener {

        /** When audio route changes, it will notify listener. */
        fun onAudioRouteChanged(oldRoute: LiveConnectAudioRoute, newRoute: LiveConnectAudioRoute)

        // focusChange is passed through as a raw integer, not mapped to an enum.
        fun onRingtoneAudioFocusChanged(focusChange: Int)
    }
}
