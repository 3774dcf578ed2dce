package com.m800.sdk.core.facade

/**
 * Routes are plain strings rather than an enum, so callers must pass exactly one of the values the
 * controller reports in routingList.
 */
interface AudioControllerFacade {
    /**
     * Add an [AudioControllerListenerFacade] to listen to audio routing changes and Ringtone playing events.
     */
    fun addListener(listener: AudioControllerListenerFacade): Boolean

    /**
     * Request to switch to a different audio route.
     *
     * @param toRoute The audio route to switch to. This can be one of the values from [AudioController.AudioRouteSet].
     */
    fun switchToRoute(toRoute: String)

    /**
     * Get the current audio route.
     */
    val currentRouting: String

    /**
     * Get a set of supported audio routes
     */
    val routingList: List<String>

    /**
     * Check if there is a connected [android.bluetooth.BluetoothDevice].
     */
    val isBluetoothHeadSetConnected: Boolean

    /**
     * Check if there is a connected headset.
     */
    val isWiredHeadSetConnected: Boolean

    /**
     * Convenience field to switch between the speaker and the earpiece.
     */
    var isSpeakerOn: Boolean

    /**
     * Retrieve the name of the current [android.bluetooth.BluetoothDevice] if available.
     */
    val currentBluetoothDeviceName: String

    /**
     * Play a ringtone. The selection of the audio file depends on the following:
     *
     * * If [audioFilePath] is specified, it will take the local audio file. In this case, [type] will not be inspected.
     * * If [type] is specified, it will take the audio file pre-downloaded from SDK server. If not downloaded yet, it will be downloaded
     *         before player it.
     * * If [type] is not specified, it will pick the default audio file from bundled resources.
     *
     * @param type The type of ringtone to play. This can be one of the value from [AudioController.RingtoneType].
     * @param callback An optional callback to receive the result of the operation .
     * @param audioFilePath The optional audio file path to play instead of the pre-downloaded ringtone.
     */
    fun playRingtone(
            type: String?,
            callback: ((result: Boolean?, error: Throwable?) -> Unit)? = null,
            audioFilePath: String? = null)

    /**
     * Stop the currently played ringtone.
     */
    fun stopRingtone(): Throwable?

    /**
     * Check if there is a currently played ringtone.
     */
    val isPlayingRingtone: Boolean

    /**
     * Remove a previously added listener from the controller.
     *
     *
     * @param listener [AudioControllerListenerFacade] to be removed
     */
    fun removeListener(listener: AudioControllerListenerFacade): Boolean
}
