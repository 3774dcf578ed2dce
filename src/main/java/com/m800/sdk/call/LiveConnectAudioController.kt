package com.m800.sdk.call

import com.m800.sdk.core.call.LiveConnectAudioRoute
import com.m800.sdk.core.call.LiveConnectRingtoneType
import kotlin.jvm.functions.Function2

/**
 * LiveConnectAudioController is responsible for integrating Android audio system features into M800CallManager.
 * Audio focus can be also handled here.
 *
 * Please note that it's necessary to create a proper audio routing during the phone call. You can use
 * this class set call audio routing that suits your needs.
 */
interface LiveConnectAudioController {

    /**
     * Listener for audio route change, and also listen for the ringtone audio focus.
     */
    interface Listener {

        /**
         * Call when audio route changed.
         *
         * @param oldRoute Previous audio route.
         * @param newRoute New audio route. It is the same value as `getCurrentRouting()`
         */
        fun onAudioRouteChanged(oldRoute: LiveConnectAudioRoute, newRoute: LiveConnectAudioRoute)

        /**
         * Call when the ringtone audio focus changed.
         */
        fun onRingtoneAudioFocusChanged(focusChange: Int)
    }

    /**
     * @return Current audio route.
     */
    val currentRouting: LiveConnectAudioRoute

    /**
     * @return List of supported [LiveConnectAudioRoute].
     */
    val routingList: List<LiveConnectAudioRoute>

    /**
     * Check if wire head set is connected.
     * @return `true` if wire head set is connected, `false` otherwise.
     */
    val isWiredHeadSetConnected: Boolean

    /**
     * Check if bluetooth head set is connected.
     * @return `true` if bluetooth head set is connected, `false` otherwise.
     */
    val isBluetoothHeadSetConnected: Boolean

    /**
     * @return The name of currently connected bluetooth head set.
     */
    val currentBluetoothDeviceName: String?

    /**
     * Add listener to listen for audio route change.
     *
     * @param listener [.Listener] to be added. This property cannot be null.
     */
    fun addListener(listener: Listener)

    /**
     * Remove existing listener. If this listener is not added before or has been removed before, then
     * this method does nothing.
     *
     * @param listener [.Listener] to be removed.
     */
    fun removeListener(listener: Listener)

    /**
     * Check if phone speaker is turned on.
     * @return `true` if phone speaker is turned on, `false` otherwise.
     */
    val isSpeakerOn: Boolean

    /**
     * Set phone speak on or off.
     * @param isOn `true` if phone speaker should be turned on, `false` otherwise.
     */
    fun setSpeakerOn(isOn: Boolean)

    /**
     * Switch to new audio routing.
     *
     * To change audio routing, you must make 100% sure audio mode must be IN_COMMUNICATION_MODE
     * because SDK implement anti-echo as well. This means that there will be some time to change
     * audio routing during ringing because typical audio route before call initiated is IN_RINGTONE_MODE.
     *
     * @param toRoute New audio routing. This value comes from [LiveConnectAudioRoute].
     */
    fun switchToRoute(toRoute: LiveConnectAudioRoute)

    /**
     * Start playing ringtone.
     */
    fun playRingtone(
        type: LiveConnectRingtoneType,
        callback: Function2<Boolean?, Throwable?, Unit>? = null,
        audioFilePath: String? = null
    )

    /**
     * Stop playing ringtone.
     */
    fun stopRingtone(): Throwable?

    /**
     * Check if ringtone playing.
     *
     * @return true if ringtone is playing. Otherwise, false returned.
     */
    val isPlayingRingtone: Boolean
}
