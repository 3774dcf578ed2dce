package com.m800.sdk.call

import com.m800.sdk.call.internal.RingtoneController

/**
 * AudioController is responsible for integrating Android audio system features into M800CallManager.
 * Audio focus can be also handled here.
 *
 * Please note that it's necessary to create a proper audio routing during the phone call. You can use
 * this class set call audio routing that suits your needs.
 */
interface AudioController : RingtoneController {
    /**
     * Represent audio route to be set by [AudioController.switchToRoute] and returned by [AudioController.currentRouting].
     */
    enum class Route(val value: String) {
        /**
         * Earpiece route.
         */
        EARPIECE("earpiece"),

        /**
         * Speaker routing.
         */
        SPEAKER("speaker"),

        /**
         * Wired headset routing.
         */
        WIRED_HEADSET("wired_headset"),

        /**
         * Bluetooth headset routing.
         */
        BLUETOOTH("bluetooth"),

        /**
         * Other audio routing that is not currently supported by SDK.
         */
        OTHERS("others");

        /**
         * Reverse lookup for Route values received as strings.
         */
        companion object {
            /**
             * Get audio routing value from String.
             *
             * @param value Routing value.
             * @return The route with the given value, or [.OTHERS] if no route matches.
             */
            fun fromValue(value: String): Route {
                // Matching is exact and case sensitive on the string value, so an unknown or
                // differently cased value falls back to OTHERS instead of throwing.
                return values().find { it.value == value } ?: OTHERS
            }
        }
    }

    /**
     * Listener for audio route change, and also listen for the ringtone audio focus.
     */
    interface Listener {
        /**
         * Call when audio route changed.
         */
        fun onAudioRouteChanged(oldRoute: Route, newRoute: Route)

        /**
         * Call when the ringtone audio focus changed.
         */
        fun onRingtoneAudioFocusChanged(focusChange: Int)
    }

    /**
     * @return List of supported [.Route].
     */
    val routingList: List<Route>

    /**
     * @return Current audio route.
     */
    val currentRouting: Route

    /**
     * @return Selected audio route.
     */
    val selectedRoute: Route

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
     * @return `true` if listener is added. Otherwise, `false` is returned.
     */
    fun addListener(listener: Listener): Boolean

    /**
     * Remove existing listener. If this listener is not added before or has been removed before, then
     * this method will do nothing and return `false`.
     *
     * @param listener [.Listener] to be removed.
     * @return `true` if listener is removed. Otherwise, `false` is returned.
     */
    fun removeListener(listener: Listener): Boolean

    /**
     * This will be called by Core SDK implementation when a new call session is created.
     */
    fun onCallSessionCreated()

    /**
     * This will be called by Core SDK implementation when MSME is ready.
     * MSME must be ready if we want to switch to new audio route or set any audio volume.
     */
    fun onMediaEngineReady()

    /**
     * This will be called by Core SDK implementation when we release or destroy current active call
     * session.
     */
    fun onCallSessionDestroyed()

    /**
     * Check if phone speaker is turned on.
     * @return `true` if phone speaker is turned on, `false` otherwise.
     */
    val isSpeakerOn: Boolean

    /**
     * Check if bluetooth SCO is on.
     * @return `true` if bluetooth SCO is on, `false` otherwise.
     */
    val isBluetoothScoOn: Boolean

    /**
     * Set phone speak on or off.
     * @param isEnabled `true` if phone speaker should be turned on, `false` otherwise.
     */
    fun setSpeakerOn(isEnabled: Boolean)

    /**
     * Enable or disable bluetooth for calling.
     * @param enabled `true` if bluetooth should be turned on, `false` otherwise.
     */
    fun setBluetoothEnabled(enabled: Boolean)

    /**
     * Switch to new audio routing.
     *
     * To change audio routing, you must make 100% sure audio mode must be IN_COMMUNICATION_MODE
     * because SDK implement anti-echo as well. This means that there will be some time to change
     * audio routing during ringing because typical audio route before call initiated is IN_RINGTONE_MODE.
     *
     * @param toRoute New audio routing. This value comes from [.Route].
     * This property cannot be null.
     */
    fun switchToRoute(toRoute: Route)

    /**
     * Set default audio routing for IN_COMMUNICATION_MODE.
     * MSME must be ready if you want to use this method.
     */
    fun setDefaultSetting()

    /**
     * Set Android audio mode to IN_RINGTONE_MODE or IN_COMMUNICATION_MODE.
     * @param enabled `true` if audio mode is IN_COMMUNICATION_MODE so call audio can be used. `false`, otherwise.
     *
     * This is a preferred method to change audio mode because it takes other call audio components into account.
     */
    fun setCommunicationMode(enabled: Boolean, force: Boolean)
}
