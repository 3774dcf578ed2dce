/*
 * Connects, completing the deferred when the callback fires, whatever its outcome.
 */
package com.m800.sdk.core.presence

import kotlinx.coroutines.CompletableDeferred

private fun MqttPresenceConnection.internalUpdateTokenConnect(deferred: CompletableDeferred<Unit>) {
    connect { _, _ -> deferred.complete(Unit) }
}
