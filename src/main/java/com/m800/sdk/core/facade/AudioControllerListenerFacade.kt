package com.m800.sdk.core.facade

/**
 * Routes arrive as nullable strings because there may be no previous or next route.
 */
interface AudioControllerListenerFacade {
    /**
     * Called when the audio routing changes.
     * @param oldRoute The old audio route
     * @param newRoute The new audio route
     */
    fun onAudioRouteChanged(oldRoute: String?, newRoute: String?)

    /**
     * Called when audio focused gained or lost
     * @param focusChange the focus change
     */
    fun onRingtoneAudioFocusChanged(focusChange: Int)
}
