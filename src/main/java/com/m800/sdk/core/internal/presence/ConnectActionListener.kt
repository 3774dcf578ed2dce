/*
 * Turns the Paho asynchronous connect callbacks into a CompletableDeferred, completing it with
 * true on success or false on failure, so a coroutine can await the outcome.
 */
package com.m800.sdk.core.internal.presence

import com.m800.sdk.core.internal.logger.M800SubTag
import kotlinx.coroutines.CompletableDeferred
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

internal class ConnectActionListener(private val connection: MqttPresenceConnection, private val deferred: CompletableDeferred<Boolean>): IMqttActionListener {
    override fun onSuccess(asyncActionToken: IMqttToken?) {
        connection.logger.i("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "mqtt connect ok")
        deferred.complete(true)
    }

    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
        connection.logger.i("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "mqtt connect fail $exception")
        // On failure the client is closed and its resources unregistered before the deferred
        // completes, so teardown is done before the waiting caller resumes.
        connection.mqttConnection.close()
        connection.mqttConnection.unregisterResources()
        deferred.complete(false)
    }

}
