/*
 * Forwards the connection-state query and the keep-in-background setting straight to the presence
 * manager, with no state or logic of its own.
 */
package com.m800.sdk.core.facade.impl

import com.m800.sdk.core.facade.PresenceManagerFacade
import com.m800.sdk.core.presence.M800PresenceManager

class M800PresenceManagerFacade(private val presenceManager: M800PresenceManager) : PresenceManagerFacade {

    override fun isConnected(): Boolean = presenceManager.isConnected

    override fun keepConnectionInBackground(isKeepConnection: Boolean) = presenceManager.keepConnectionInBackground(isKeepConnection)
}
