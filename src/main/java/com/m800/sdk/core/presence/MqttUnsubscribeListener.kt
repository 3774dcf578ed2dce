/*
 * Bridges an MQTT unsubscribe result to a deferred: success completes it with Unit, and failure
 * completes it exceptionally, so an awaiting caller gets the exception thrown.
 */
package com.m800.sdk.core.presence

import com.m800.sdk.core.logger.M800SubTag
import kotlinx.coroutines.CompletableDeferred
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

class MqttUnsubscribeListener(private val connection: MqttPresenceConnection, private val deferred: CompletableDeferred<Unit>) :
    IMqttActionListener {
    override fun onSuccess(asyncActionToken: IMqttToken?) {
        connection.logger.i("M800MQTT-" + M800SubTag.PUSH_NOTIFICATION, "mqtt unsubscribe ok")
        deferred.complete(Unit)
    }

    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
        connection.logger.i("M800MQTT-" + M800SubTag.PUSH_NOTIFICATION, "mqtt unsubscribe fail")
        // Requires a non-null exception; a null one throws here and leaves the deferred
        // incomplete.
        deferred.completeExceptionally(exception!!)
    }

}
