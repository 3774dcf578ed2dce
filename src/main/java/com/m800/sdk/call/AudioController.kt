package com.m800.sdk.call


/**
 * AudioController is responsible for integrating Android audio system features into M800CallManager.
 * Audio focus can be also handled here.
 *
 * Please note that it's necessary to create a proper audio routing during the phone call. You can use
 * this class set call audio routing that suits your needs.
 */
interface AudioController : CinnoxAudioController {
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

    fun isSpeakerOn(): Boolean

    fun setSpeakerOn(isEnabled: Boolean)

    fun isBluetoothScoOn(): Boolean

    fun isBluetoothHeadSetConnected(): Boolean

    fun isWiredHeadSetConnected(): Boolean

    fun getSelectedRoute(): CinnoxAudioController.Route?

    fun setBluetoothEnabled(enabled: Boolean)

    fun setDefaultSetting()

    fun setCommunicationMode(enabled: Boolean)

    fun onCallSessionCreated()

    fun onCallSessionTalking()

    fun onCallSessionDestroyed()
}
