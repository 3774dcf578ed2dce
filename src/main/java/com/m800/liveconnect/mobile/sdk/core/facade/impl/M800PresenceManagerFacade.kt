/*
 * Forwards the connection state and the keep-connection-in-background switch to an
 * M800PresenceManager. isConnected is read from the manager on every access and is never cached.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.facade.PresenceManagerFacade
import com.m800.sdk.core.presence.M800PresenceManager

class M800PresenceManagerFacade(private val presenceManager: M800PresenceManager) : PresenceManagerFacade {
    override val isConnected: Boolean get() = presenceManager.isConnected

    override fun keepConnectionInBackground(isKeepConnection: Boolean) {
        presenceManager.keepConnectionInBackground(isKeepConnection)
    }
}
