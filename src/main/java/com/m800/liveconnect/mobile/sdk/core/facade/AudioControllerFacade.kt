/*
 * Declares audio control for calls: speaker toggling, headset detection, switching between audio
 * routes named by strings, listener registration and ringtone playback.
 */
package com.m800.liveconnect.mobile.sdk.core.facade

interface AudioControllerFacade {

    fun setSpeakerOn(on: Boolean)

    fun isSpeakerOn(): Boolean

    fun isWiredHeadSetConnected(): Boolean

    fun isBluetoothHeadSetConnected(): Boolean

    fun switchToRoute(toRoute: String)

    fun getCurrentRouting(): String?

    fun getRoutingList(): List<String>?

    fun addListener(listener: AudioControllerListenerFacade): Boolean

    fun removeListener(listener: AudioControllerListenerFacade): Boolean

    /**
     * Both callback and audioFilePath default to null, so callers may pass only the ringtone type.
     */
    fun playRingtone(type: String, callback: ((Boolean?, Throwable?) -> Unit)? = null, audioFilePath: String? = null)

    fun stopRingtone(): Throwable?

    fun isPlayingRingtone(): Boolean

    fun getCurrentBluetoothDeviceName(): String?
}
