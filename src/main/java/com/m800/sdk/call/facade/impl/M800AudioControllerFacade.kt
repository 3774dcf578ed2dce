/*
 * Adapts an AudioController to AudioControllerFacade. Ringtone types and routes go in and out as
 * strings and are mapped to the controller's own types. Each facade listener is wrapped before
 * registration. The wrappers are kept here so a later remove can pass the very wrapper the
 * controller holds.
 */
package com.m800.sdk.call.facade.impl

import com.m800.sdk.call.AudioController
import com.m800.sdk.call.common.RingtoneType
import com.m800.sdk.core.facade.AudioControllerFacade
import com.m800.sdk.core.facade.AudioControllerListenerFacade
import java.util.concurrent.CopyOnWriteArrayList

class M800AudioControllerFacade(val audioController: AudioController) : AudioControllerFacade {

    /**
     * This list is a CopyOnWriteArrayList, so find iterates over a snapshot while other threads
     * add or remove wrappers.
     */
    private val listeners = CopyOnWriteArrayList<WrapM800CallAudioControllerListener>()

    override fun playRingtone(
        type: String, callback: (Boolean, Throwable?) -> Unit, audioFilePath: String
    ) {
        // The type string must match a RingtoneType name accepted by valueOf.
        audioController.playRingtone(
            RingtoneType.valueOf(type),
            callback, audioFilePath
        )
    }

    override fun stopRingtone(): Throwable? {
        return audioController.stopRingtone()
    }

    override fun isPlayingRingtone(): Boolean {
        return audioController.isPlayingRingtone
    }

    override fun setSpeakerOn(on: Boolean) {
        audioController.setSpeakerOn(on)
    }

    override fun getCurrentRouting(): String {
        return audioController.currentRouting.value
    }

    /**
     * The route string is mapped by Route.fromValue, the counterpart of the value strings returned
     * by getCurrentRouting and getRoutingList.
     */
    override fun switchToRoute(toRoute: String) {
        audioController.switchToRoute(AudioController.Route.fromValue(toRoute))
    }

    override fun isBluetoothHeadSetConnected(): Boolean {
        return audioController.isBluetoothHeadSetConnected
    }

    override fun getCurrentBluetoothDeviceName(): String {
        return audioController.currentBluetoothDeviceName
    }

    override fun getRoutingList(): List<String> {
        return audioController.routingList.map { it.value }
    }

    override fun isSpeakerOn(): Boolean {
        return audioController.isSpeakerOn
    }

    override fun isWiredHeadSetConnected(): Boolean {
        return audioController.isWiredHeadSetConnected
    }


    /**
     * A listener is a duplicate if a stored wrapper holds an equal listener, and the controller is
     * then not called. A wrapper is stored only when the controller accepts it. For example,
     * adding L once stores wrapper W and returns true, while adding L again returns false.
     */
    override fun addListener(listener: AudioControllerListenerFacade): Boolean {
        val wrapM800CallAudioControllerListener =
            listeners.find { it.listener == listener }
        if (wrapM800CallAudioControllerListener != null) {
            return false
        }
        val wrapListener = WrapM800CallAudioControllerListener(listener)
        val result = audioController.addListener(wrapListener)
        if (result) {
            listeners.add(wrapListener)
        }
        return result
    }

    /**
     * The stored wrapper is removed from the controller and dropped here only if the controller
     * reports success. A listener never added here returns false.
     */
    override fun removeListener(listener: AudioControllerListenerFacade): Boolean {
        val find = listeners.find { it.listener == listener }
        if (find != null) {
            val removeListener = audioController.removeListener(find)
            if (removeListener) {
                listeners.remove(find)
            }
            return removeListener
        }
        return false
    }
}
