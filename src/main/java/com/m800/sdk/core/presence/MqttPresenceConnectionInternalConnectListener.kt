/*
 * Callable that invokes onConnected on the presence listener passed in.
 */
package com.m800.sdk.core.presence

private object MqttPresenceConnectionInternalConnectListener : (M800PresenceListener) -> Unit {
    override fun invoke(listener: M800PresenceListener) {
        listener.onConnected()
    }
}
