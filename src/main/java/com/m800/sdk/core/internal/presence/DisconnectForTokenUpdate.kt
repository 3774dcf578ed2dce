/*
 * Disconnects, then completes the deferred when the disconnect callback fires, whatever its
 * arguments are.
 */
package com.m800.sdk.core.internal.presence

import kotlinx.coroutines.CompletableDeferred

internal suspend fun disconnectForTokenUpdate(connection: MqttPresenceConnection, deferred: CompletableDeferred<Unit>) {
    connection.disconnect { _, _ ->
        deferred.complete(Unit)
    }
}
