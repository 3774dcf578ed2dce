/*
 * Subscribes the shared MQTT client to one topic and reports the result through a deferred.
 * Success completes it with Unit. Failure completes it exceptionally, so awaiting callers see an
 * error.
 */
package com.m800.sdk.core.internal.presence

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.logger.M800SubTag
import org.eclipse.paho.android.service.MqttAndroidClient
import kotlinx.coroutines.CompletableDeferred
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

internal class MqttSubscribeBlock(
    private val client: MqttAndroidClient?,
    private val topic: String,
    private val connection: MqttPresenceConnection
) {
    operator fun invoke(deferred: CompletableDeferred<Unit>) {
        // Uses QoS 1. When client is null, subscribe is never called and subToken stays null.
        val subToken = client?.subscribe(topic, 1, null, object : IMqttActionListener {
            override fun onSuccess(asyncActionToken: IMqttToken?) {
                connection.logger.i("M800MQTT" + "-" + M800SubTag.PUSH_NOTIFICATION, "mqtt subscribe ok")
                deferred.complete(Unit)
            }

            override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                connection.logger.e("M800MQTT" + "-" + M800SubTag.PUSH_NOTIFICATION, "mqtt subscribe error ${exception.toString()}")
                // Every Paho failure is wrapped as a NETWORK_ERROR API exception carrying the
                // original exception text.
                deferred.completeExceptionally(M800ApiErrorException(M800Error.NETWORK_ERROR, "mqtt subscribe error ${exception.toString()}"))
            }
        })
        // Without this branch, a null client would leave the deferred pending forever.
        if (subToken == null) {
            deferred.complete(Unit) // no client to subscribe with
        }
    }
}
