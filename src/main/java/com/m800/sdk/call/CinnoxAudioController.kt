package com.m800.sdk.call

import com.m800.sdk.call.internal.api.RingtoneController

/**
 * Extends RingtoneController, so one audio controller instance also carries the ringtone
 * operations.
 */
interface CinnoxAudioController : RingtoneController {
    /**
     * This property indicates current audio route and can be changed by [switchToRoute].
     * When a user wired headset plugged or a bluetooth a2dp connected, [Route.WIRED_HEADSET]
     * or [Route.BLUETOOTH] will be set. Otherwise, the route will be reset to [Route.EARPIECE]
     * or [Route.SPEAKER] according to current audio mode.
     */
    val currentRouting: Route

    /**
     * This property indicates if there is any routing available for the current call session.
     * Once a bluetooth a2dp connected, [Route.BLUETOOTH] will be added to the list. When a bluetooth
     * a2dp disconnects or a user wired headset unplugged, the [Route.BLUETOOTH] or [Route.WIRED_HEADSET]
     * will be removed from the list.
     */
    val routingList: List<Route>

    /**
     * This property indicates the current connected bluetooth device name.
     * This value will be empty if there is no bluetooth connected
     */
    fun getCurrentBluetoothDeviceName(): String?

    /**
     * Register an audio listener to receive events of audio route changes
     *
     * @param listener an instance of [CinnoxAudioControllerListener]
     */
    fun registerAudioControllerListener(listener: CinnoxAudioControllerListener)

    /**
     * Unregister an audio listener so that it no longer receives events of audio route changes
     *
     * @param listener an instance of [CinnoxAudioControllerListener]
     */
    fun unregisterAudioControllerListener(listener: CinnoxAudioControllerListener)

    /**
     * Switch the audio route to [toRoute].
     *
     * @param toRoute The [Route] to be set to.
     */
    fun switchToRoute(toRoute: Route)

    /**
     * Callbacks report both the old and new route, so a listener need not track the previous value
     * itself.
     */
    interface CinnoxAudioControllerListener {
        /**
         * This callback method will be called when the audio route changed.
         *
         * @param oldRoute The [Route] before the audio route changed
         * @param newRoute The [Route] after the audio route changed
         */
        fun onAudioRouteChanged(oldRoute: Route, newRoute: Route)
    }

    /**
     * Each route carries a lowercase string value used for lookup by fromValue; keep the values
     * unique or lookups return the first match.
     */
    enum class Route(val value: String) {
        EARPIECE("earpiece"),
        SPEAKER("speaker"),
        WIRED_HEADSET("wired_headset"),
        BLUETOOTH("bluetooth"),
        OTHERS("others");

        companion object {
            /**
             * Linear scan over the five constants; any string that matches none, including an
             * empty one, maps to OTHERS rather than failing.
             */
            fun fromValue(value: String): Route {
                for (route in values()) {
                    if (route.value == value) {
                        return route
                    }
                }

                // OTHERS is the catch-all, so callers never receive null here.
                return OTHERS
            }
        }
    }
}
