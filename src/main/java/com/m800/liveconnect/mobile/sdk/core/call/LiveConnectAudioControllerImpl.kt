/*
 * Adapts LiveConnectAudioController onto AudioControllerFacade, turning routes into their string
 * values and back, and ringtone types into enum names. Each listener is wrapped in a
 * WrapAudioControllerListenerFacade, and a wrapper is kept locally only when the facade accepts it
 * or refuses to drop it, so the local list follows what the facade holds. All other methods
 * forward straight to the facade.
 */
package com.m800.liveconnect.mobile.sdk.core.call

import com.m800.liveconnect.mobile.sdk.core.facade.AudioControllerFacade
import java.util.concurrent.CopyOnWriteArrayList

internal class LiveConnectAudioControllerImpl constructor(private val audioControllerFacade: AudioControllerFacade) : LiveConnectAudioController {

    /**
     * Copy-on-write lets removeListener remove entries while its loop walks a snapshot, without a
     * ConcurrentModificationException.
     */
    private val listeners = CopyOnWriteArrayList<WrapAudioControllerListenerFacade>()

    override fun addListener(listener: LiveConnectAudioController.Listener) {
        // Matching uses equals on the wrapped listener, so adding the same listener twice keeps
        // one wrapper; a wrapper the facade rejects is not stored.
        listeners.firstOrNull{ it.getWeakListener().get() == listener} ?: run {
            val facade = WrapAudioControllerListenerFacade(listener)
            if (audioControllerFacade.addListener(facade)) {
                listeners.add(facade)
            }
        }
    }

    override fun removeListener(listener: LiveConnectAudioController.Listener) {
        var toRemoveList: MutableList<WrapAudioControllerListenerFacade>? = null
        for (item in listeners) {
            val listenerValue = item.getWeakListener().get()
            if (listenerValue == listener) {
                // A matched wrapper leaves the local list only when the facade confirms removal;
                // otherwise it stays.
                if (audioControllerFacade.removeListener(item)) {
                    listeners.remove(item)
                }
            } else if (listenerValue == null) { // remove empty listener
                toRemoveList = toRemoveList ?: mutableListOf()
                toRemoveList?.add(item)
            }
        }
        toRemoveList?.forEach { listeners.remove(it) }
    }

    override fun getCurrentBluetoothDeviceName(): String = audioControllerFacade.getCurrentBluetoothDeviceName()

    override fun getCurrentRouting(): LiveConnectAudioRoute {
        val value = audioControllerFacade.getCurrentRouting()
        // Unrecognised route strings come back as OTHERS rather than failing.
        return LiveConnectAudioRoute.fromValue(value)
    }

    override fun getRoutingList(): List<LiveConnectAudioRoute> {
        val values = audioControllerFacade.getRoutingList()
        return values.map { LiveConnectAudioRoute.fromValue(it) }
    }

    override fun isBluetoothHeadSetConnected(): Boolean = audioControllerFacade.isBluetoothHeadSetConnected()

    override fun isPlayingRingtone(): Boolean = audioControllerFacade.isPlayingRingtone()

    override fun isSpeakerOn(): Boolean = audioControllerFacade.isSpeakerOn()

    override fun isWiredHeadSetConnected(): Boolean = audioControllerFacade.isWiredHeadSetConnected()

    /**
     * The facade receives the ringtone type's constant name, not a separate value string.
     */
    override fun playRingtone(type: LiveConnectRingtoneType, callback: ((isPlaying: Boolean?, throwable: Throwable?) -> Unit)?, audioFilePath: String?) =
        audioControllerFacade.playRingtone(type.name, callback, audioFilePath)
    override fun setSpeakerOn(isOn: Boolean) = audioControllerFacade.setSpeakerOn(isOn)

    override fun stopRingtone(): Throwable? = audioControllerFacade.stopRingtone()

    /**
     * Routes go to the facade as their string value, e.g. SPEAKER as "speaker".
     */
    override fun switchToRoute(toRoute: LiveConnectAudioRoute) =
            audioControllerFacade.switchToRoute(toRoute.value)
}
