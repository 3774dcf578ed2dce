/*
 * Implements LiveConnectPresenceManager by forwarding both calls to the given
 * PresenceManagerFacade, keeping no state of its own.
 */
package com.m800.sdk.core.presence

import com.m800.sdk.core.facade.PresenceManagerFacade

class LiveConnectPresenceManagerImpl(
    private val presenceManagerFacade: PresenceManagerFacade
) : LiveConnectPresenceManager {
    override fun isConnected() = presenceManagerFacade.isConnected

    override fun keepConnectionInBackground(isKeepConnection: Boolean) {
        presenceManagerFacade.keepConnectionInBackground(isKeepConnection)
    }
}
