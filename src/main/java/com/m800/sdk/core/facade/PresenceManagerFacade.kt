package com.m800.sdk.core.facade

interface PresenceManagerFacade {

    /**
     * Check the availability of the SDK's internal [PresenceChannel]
     *
     */
    val isConnected: Boolean

    /**
     * true keeps the presence connection open while the app is in the background.
     */
    fun keepConnectionInBackground(isKeepConnection: Boolean)

}
