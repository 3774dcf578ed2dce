/*
 * Unsubscribes and forgets each tracked topic, then disconnects the MQTT client, marks the
 * connection inactive and reports the outcome through the callback.
 */
package com.m800.sdk.core.presence

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.util.deferize

private suspend fun MqttPresenceConnection.disconnectWithLock(callback: (Boolean, Throwable?) -> Unit) {
    topicKeyMap.forEach {
        it.value.topic?.let { mqttUnsubscribe(mqttConnection, it) }
    }
    topicKeyMap.clear()

    deferize<Unit> { complete(Unit) }.await()

    try {
        // Waits at most 10,000 ms; any exception here is reported as a network error.
        mqttConnection?.disconnect()?.waitForCompletion(10_000)
        isActive = false
        callback(true, null)
    } catch (ex: Exception) {
        isActive = false
        callback(false, M800ApiErrorException(M800Error.NETWORK_ERROR, "timeout"))
    }
}
