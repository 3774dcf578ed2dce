package com.m800.sdk.call.internal.impl.dummy

import com.m800.sdk.call.AudioController
import com.m800.sdk.call.common.RingtoneType
import com.m800.sdk.call.error.M800CallSdkException

/**
 * No-op audio controller: queries report no devices and no routing, listeners are never
 * registered, and ringtone callbacks are never invoked.
 */
internal class DummyAudioController: AudioController {
    override fun addListener(listener: AudioController.Listener): Boolean {
        return false
    }

    override fun removeListener(listener: AudioController.Listener): Boolean {
        return false
    }

    override fun isBluetoothScoOn(): Boolean {
        return false
    }

    override fun isSpeakerOn(): Boolean {
        return false
    }

    override fun isWiredHeadSetConnected(): Boolean {
        return false
    }

    override fun isBluetoothHeadSetConnected(): Boolean {
        return false
    }

    override fun getRoutingList(): List<AudioController.Route> {
        return listOf()
    }

    override fun setBluetoothEnabled(enabled: Boolean) {
    }

    /**
     * Returns OTHERS, a non-null route, because the interface requires one even when no routing
     * exists.
     */
    override fun getCurrentRouting(): AudioController.Route {
        return AudioController.Route.OTHERS
    }

    override fun getCurrentBluetoothDeviceName(): String? {
        return null
    }

    override fun getSelectedRoute(): AudioController.Route? {
        return null
    }

    override fun switchToRoute(toRoute: AudioController.Route) {
    }

    override fun setDefaultSetting() { }

    /**
     * The callback is dropped, so a caller waiting on it will never resume.
     */
    override fun playRingtone(
        type: RingtoneType,
        callback: ((Boolean?, Throwable?) -> Unit)?,
        audioFilePath: String?
    ) {
    }

    override fun stopRingtone(): M800CallSdkException? {
        return null
    }

    override fun isPlayingRingtone(): Boolean {
        return false
    }

    override fun setSpeakerOn(isEnabled: Boolean) { }

    override fun setCommunicationMode(enabled: Boolean, force: Boolean) { }

    override fun onCallSessionCreated() { }

    override fun onCallSessionDestroyed() { }

    override fun onMediaEngineReady() { }
}
