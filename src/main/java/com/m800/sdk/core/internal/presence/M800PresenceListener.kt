/*
 * Callback pair through which presence connection gains and losses are reported.
 */
package com.m800.sdk.core.internal.presence

import com.m800.sdk.core.internal.error.M800ApiErrorException

interface M800PresenceListener {
    fun onConnected()
    fun onDisconnected(reason: M800ApiErrorException)
}
