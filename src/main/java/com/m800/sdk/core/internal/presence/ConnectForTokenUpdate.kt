/*
 * Connects, then completes the deferred when the connect callback fires, whatever its arguments
 * are.
 */
package com.m800.sdk.core.internal.presence

import kotlinx.coroutines.CompletableDeferred

internal suspend fun connectForTokenUpdate(connection: MqttPresenceConnection, deferred: CompletableDeferred<Unit>) {
    connection.connect { _, _ ->
        deferred.complete(Unit)
    }
}
