package com.m800.sdk.core.internal.presence

import com.m800.sdk.core.internal.error.M800ApiErrorException

/**
 * Interface definition for a callback to be invoked when the presence connection has been
 * established or lost.
 */
interface M800PresenceConnectionListener {
    /**
     * Counterpart of onConnected for the presence connection; the reason explains why it was lost.
     */
    fun onConnected()
    fun onDisconnected(reason: M800ApiErrorException)
}
