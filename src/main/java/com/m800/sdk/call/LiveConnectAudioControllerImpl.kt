/*
 * Adapts the audio controller facade to the public LiveConnect interface. Route properties convert
 * the facade's string values with fromValue, switchToRoute passes the route's value back, and
 * playRingtone passes the type's name. Each listener is wrapped before registration, so the facade
 * only ever sees wrappers. The wrappers are kept locally so that removal can find them again by
 * the original listener.
 */
package com.m800.sdk.call

import com.m800.sdk.core.call.LiveConnectAudioRoute
import com.m800.sdk.core.call.LiveConnectRingtoneType
import com.m800.sdk.core.facade.AudioControllerFacade
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.functions.Function2

internal class LiveConnectAudioControllerImpl(private val audioControllerFacade: AudioControllerFacade) :
    LiveConnectAudioController {

    /**
     * Holds only wrappers the facade accepted; the copy-on-write list lets removeListener delete
     * entries while forEach walks a snapshot.
     */
    private val listeners: CopyOnWriteArrayList<WrapAudioControllerListenerFacade> = CopyOnWriteArrayList()

    override val currentRouting: LiveConnectAudioRoute
        get() {
            audioControllerFacade.currentRouting.let { currentRouting ->
                return LiveConnectAudioRoute.fromValue(currentRouting)
            }
        }
    override val routingList: List<LiveConnectAudioRoute>
        get() = audioControllerFacade.routingList.map { LiveConnectAudioRoute.fromValue(it) }
    override val isWiredHeadSetConnected: Boolean
        get() = audioControllerFacade.isWiredHeadSetConnected
    override val isBluetoothHeadSetConnected: Boolean
        get() = audioControllerFacade.isBluetoothHeadSetConnected
    override val currentBluetoothDeviceName: String?
        get() = audioControllerFacade.currentBluetoothDeviceName
    override val isSpeakerOn: Boolean
        get() = audioControllerFacade.isSpeakerOn
    override val isPlayingRingtone: Boolean
        get() = audioControllerFacade.isPlayingRingtone

    override fun addListener(listener: LiveConnectAudioController.Listener) {
        // Duplicate adds are ignored, so a listener equal to one already held is wrapped only
        // once.
        val exist = listeners.find { it.weakListener.get() == listener } != null
        if (exist) return
        val wrapListener = WrapAudioControllerListenerFacade(listener)
        // If the facade rejects the wrapper, it is not kept, and a later remove finds nothing for
        // that listener.
        if (audioControllerFacade.addListener(wrapListener)) {
            listeners.add(wrapListener)
        }
    }

    override fun removeListener(listener: LiveConnectAudioController.Listener) {
        // Wrappers whose listener has been garbage collected are dropped as well
        val removingListeners = arrayListOf<WrapAudioControllerListenerFacade>()
        listeners.forEach {
            when {
                // The facade must confirm the removal first; if it refuses, the wrapper stays in
                // the list.
                it.weakListener.get() == listener -> if (audioControllerFacade.removeListener(it)) {
                    listeners.remove(it)
                }
                // These stale wrappers are removed from the local list only; the facade is not
                // called for them.
                it.weakListener.get() == null -> removingListeners.add(it)
            }
        }

        removingListeners.forEach {
            listeners.remove(it)
        }
    }

    override fun setSpeakerOn(isOn: Boolean) = audioControllerFacade.setSpeakerOn(isOn)

    override fun switchToRoute(toRoute: LiveConnectAudioRoute) = audioControllerFacade.switchToRoute(toRoute.value)

    override fun playRingtone(
        type: LiveConnectRingtoneType,
        callback: Function2<Boolean?, Throwable?, Unit>?,
        audioFilePath: String?
    ) {
        audioControllerFacade.playRingtone(type.name, callback, audioFilePath)
    }

    override fun stopRingtone(): Throwable? = audioControllerFacade.stopRingtone()
}
