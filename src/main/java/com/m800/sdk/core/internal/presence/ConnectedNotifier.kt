/*
 * A stateless function object that calls onConnected on any listener passed in.
 */
package com.m800.sdk.core.internal.presence

internal object ConnectedNotifier : (M800PresenceConnectionListener) -> Unit {
    override fun invoke(listener: M800PresenceConnectionListener) {
        listener.onConnected()
    }
}
