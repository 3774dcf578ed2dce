/*
 * Adapts the SDK call audio controller to the facade interface, converting routes and ringtone
 * types between SDK types and plain strings. Listener registration keeps a local list of wrappers
 * alongside the controller's own registrations. On add, the facade listener is wrapped and the
 * wrapper is registered. On remove, the same wrapper is looked up and unregistered. A
 * copy-on-write list holds the wrappers, so lookups can iterate while other calls add or remove.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.facade.AudioControllerFacade
import com.m800.liveconnect.mobile.sdk.core.facade.AudioControllerListenerFacade
import com.m800.sdk.call.AudioController
import com.m800.sdk.call.common.RingtoneType
import java.util.concurrent.CopyOnWriteArrayList

internal class M800AudioControllerFacade(
        val audioController: AudioController
): AudioControllerFacade {

    /**
     * One wrapper per registered facade listener, kept so removeListener can hand the controller
     * the exact wrapper object it was given.
     */
    private val listeners = CopyOnWriteArrayList<WrapM800CallAudioControllerListener>()

    /**
     * Returns false when an equal listener is already tracked or the controller rejects the
     * wrapper; the wrapper is only stored after the controller accepts it.
     */
    override fun addListener(listener: AudioControllerListenerFacade): Boolean {
        val existing = listeners.find {
            it.listener == listener
        }

        if (existing == null) {
            val wrap = WrapM800CallAudioControllerListener(listener)
            val result = audioController.addListener(wrap)
            if (result) {
                listeners.add(wrap)
                return true
            }
        }

        return false
    }

    override fun getCurrentBluetoothDeviceName(): String? {
        return audioController.currentBluetoothDeviceName
    }

    override fun getCurrentRouting(): String {
        // Routes leave the facade as their string value; switchToRoute converts such a string back
        // with fromValue.
        return audioController.currentRouting.value
    }

    override fun getRoutingList(): List<String> {
        return audioController.routingList.map { it.value }
    }

    override fun isBluetoothHeadSetConnected(): Boolean {
        return audioController.isBluetoothHeadSetConnected
    }

    override fun isPlayingRingtone(): Boolean {
        return audioController.isPlayingRingtone
    }

    override fun isSpeakerOn(): Boolean {
        return audioController.isSpeakerOn
    }

    override fun setSpeakerOn(on: Boolean) {
        audioController.isSpeakerOn = on
    }

    override fun isWiredHeadSetConnected(): Boolean {
        return audioController.isWiredHeadSetConnected
    }

    override fun playRingtone(type: String, callback: (status: Boolean?, err: Throwable?) -> Unit, audioFilePath: String?) {
        // The type string must exactly match a RingtoneType constant name, or valueOf throws
        // IllegalArgumentException before the controller is called.
        audioController.playRingtone(RingtoneType.valueOf(type), callback, audioFilePath)
    }

    /**
     * Unregisters from the controller first and drops the local wrapper only if that succeeds, so
     * both sides stay in step; an untracked listener returns false.
     */
    override fun removeListener(listener: AudioControllerListenerFacade): Boolean {
        val existing = listeners.find {
            it.listener == listener
        }

        if (existing != null) {
            val ok = audioController.removeListener(existing)
            if (ok) {
                listeners.remove(existing)
                return true
            }
        }
        return false
    }

    /**
     * Returns the controller's Throwable as a value rather than throwing it.
     */
    override fun stopRingtone(): Throwable? {
        return audioController.stopRingtone()
    }

    override fun switchToRoute(toRoute: String) {
        audioController.switchToRoute(AudioController.Route.fromValue(toRoute))
    }
}
