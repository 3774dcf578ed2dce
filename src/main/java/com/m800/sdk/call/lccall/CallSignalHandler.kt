/*
 * Receives a call signal as its CallSignalType together with its key-value payload.
 */
package com.m800.sdk.call.lccall

interface CallSignalHandler {
    fun handleSignal(type: CallSignalType, data: Map<String, Any>)
}
