/*
 * Forwards both presence operations to the supplied PresenceManagerFacade without holding any
 * state, so connection status and the background setting come straight from the facade.
 */
package com.m800.liveconnect.mobile.sdk.core.presence

import com.m800.liveconnect.mobile.sdk.core.facade.PresenceManagerFacade

class LiveConnectPresenceManagerImpl(private val presenceManagerFacade: PresenceManagerFacade) : LiveConnectPresenceManager {

    override val isConnected
        get() = presenceManagerFacade.isConnected

    override fun keepConnectionInBackground(isKeepConnection: Boolean) {
        presenceManagerFacade.keepConnectionInBackground(isKeepConnection)
    }
}
