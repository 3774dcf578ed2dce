/*
 * Callbacks for connection changes; a disconnect carries its cause as an M800ApiErrorException.
 */
package com.m800.sdk.core.presence

import com.m800.sdk.core.error.M800ApiErrorException

interface M800PresenceListener {

    fun onConnected()

    fun onDisconnected(reason: M800ApiErrorException)
}
