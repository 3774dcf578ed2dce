/*
 * Reports whether presence is connected and controls whether the connection is kept while the app
 * is in the background.
 */
package com.m800.liveconnect.mobile.sdk.core.facade

interface PresenceManagerFacade {
    fun isConnected(): Boolean
    fun keepConnectionInBackground(isKeepConnection: Boolean)
}
