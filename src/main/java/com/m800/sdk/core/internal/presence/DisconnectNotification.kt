/*
 * Sends a "close" action stamped with the current time and completes the deferred when the send
 * callback fires, whether or not it failed.
 */
package com.m800.sdk.core.internal.presence

import java.util.Date

import kotlinx.coroutines.CompletableDeferred

internal suspend fun notifyCloseFinished(
    connection: MqttPresenceConnection,
    deferred: CompletableDeferred<Unit>,
) {
    connection.sendMessageAction("", Date().time, "close") { _, error ->
        error?.let {
            connection.logger.warnException("M800MQTT", "Notify close fail.", it)
        }
        deferred.complete(Unit)
    }
}
