/*
 * Subscribes the given client to one topic at QoS 0 and completes the deferred once the
 * subscription succeeds, or completes it with the error on failure.
 */
package com.m800.sdk.core.presence

import com.m800.sdk.core.logger.M800SubTag
import kotlinx.coroutines.CompletableDeferred
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

internal class MqttSubscribeAction(private val connection: MqttPresenceConnection, private val client: MqttAndroidClient?, private val topic: String) {
    operator fun invoke(deferred: CompletableDeferred<Unit>) {
        val token = client?.subscribe(topic, 0, null, object : IMqttActionListener {
            override fun onSuccess(asyncActionToken: IMqttToken?) {
                connection.logger.i("M800MQTT-" + M800SubTag.PUSH_NOTIFICATION, "mqtt subscribe ok")
                deferred.complete(Unit)
            }

            override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                connection.logger.i("M800MQTT-" + M800SubTag.PUSH_NOTIFICATION, "mqtt subscribe fail")
                exception?.let {
                    deferred.completeExceptionally(it)
                }
            }
        })

        // With a null client, subscribe is skipped and the token is null, so the deferred is
        // completed here; otherwise the caller would wait for a listener that never runs.
        if (token == null) {
            deferred.complete(Unit)
        }
    }
}
