/*
 * Disconnects, completing the deferred when the callback fires, whatever its outcome.
 */
package com.m800.sdk.core.presence

import kotlinx.coroutines.CompletableDeferred

private fun MqttPresenceConnection.internalUpdateTokenDisconnect(deferred: CompletableDeferred<Unit>) {
    disconnect { _, _ -> deferred.complete(Unit) }
}
