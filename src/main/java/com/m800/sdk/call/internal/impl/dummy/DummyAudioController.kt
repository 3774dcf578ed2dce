/*
 * Implements AudioController without touching any audio device. Every query reports nothing
 * connected and no selected route, with currentRouting fixed at OTHERS. Every command is ignored.
 * No state is kept, so any two instances behave the same.
 */
package com.m800.sdk.call.internal.impl.dummy

import com.m800.sdk.call.AudioController
import com.m800.sdk.call.CinnoxAudioController
import com.m800.sdk.call.CinnoxCallSdkException
import com.m800.sdk.call.internal.api.CinnoxRingtoneType

internal class DummyAudioController: AudioController {
    /**
     * Listeners are not stored, so no routing or device change is ever reported.
     */
    override fun registerAudioControllerListener(listener: CinnoxAudioController.CinnoxAudioControllerListener) {
    }

    override fun unregisterAudioControllerListener(listener: CinnoxAudioController.CinnoxAudioControllerListener) {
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

    override val routingList: List<CinnoxAudioController.Route>
        get() = listOf()

    override fun setBluetoothEnabled(enabled: Boolean) {
    }

    override val currentRouting: CinnoxAudioController.Route
        get() = CinnoxAudioController.Route.OTHERS

    override fun getCurrentBluetoothDeviceName(): String? {
        return null
    }

    override fun getSelectedRoute(): CinnoxAudioController.Route? {
        return null
    }

    override fun switchToRoute(toRoute: CinnoxAudioController.Route) {
    }

    override fun setDefaultSetting() { }

    /**
     * The callback is never invoked, so a caller waiting on it for the play result receives none.
     */
    override fun playRingtone(
        type: CinnoxRingtoneType,
        callback: ((Boolean, Throwable?) -> Unit)?,
        audioFilePath: String?
    ) {
    }

    /**
     * Always null, which callers see as a stop with no error.
     */
    override fun stopRingtone(): CinnoxCallSdkException? {
        return null
    }

    override fun isPlayingRingtone(): Boolean {
        return false
    }

    override fun setSpeakerOn(isEnabled: Boolean) { }

    override fun setCommunicationMode(enabled: Boolean) { }

    override fun onCallSessionCreated() { }

    override fun onCallSessionDestroyed() { }

    override fun onCallSessionTalking() { }
}
