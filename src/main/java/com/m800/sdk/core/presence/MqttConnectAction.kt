/*
 * Opens an MQTT connection and hands the outcome to the given deferred: the connected client on
 * success, or null on failure. The client id is the eid and the device id joined by "/". The
 * connection's mock client is used when one is set; otherwise a new MqttAndroidClient is built for
 * the host.
 */
package com.m800.sdk.core.presence

import com.m800.sdk.core.M800BaseManager
import com.m800.sdk.core.logger.M800SubTag
import kotlinx.coroutines.CompletableDeferred
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

internal class MqttConnectAction(private val connection: MqttPresenceConnection, private val eid: String, private val host: String) {
    operator fun invoke(deferred: CompletableDeferred<MqttAndroidClient?>) {
        val clientId = eid + "/" + M800BaseManager.deviceId
        connection.logger.i("M800MQTT", "mqtt connect with $host / $clientId")

        val client = if (connection.mockMqttConnection != null) connection.mockMqttConnection!! else MqttAndroidClient(connection.context, host, clientId)
        // The shared callback is attached before connect, so events from the new session reach it
        // from the start.
        client.setCallback(connection.connectionCallback)

        client.connect(connection.mqttOptions, null, object : IMqttActionListener {
            override fun onSuccess(asyncActionToken: IMqttToken?) {
                connection.logger.i("M800MQTT-" + M800SubTag.PUSH_NOTIFICATION, "mqtt connect ok")
                deferred.complete(client)
            }

            override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                connection.logger.i("M800MQTT-" + M800SubTag.PUSH_NOTIFICATION, "mqtt connect fail $exception")
                // Only a real client is closed and has its resources unregistered; a mock client
                // is left untouched so it can be used again.
                if (client !== connection.mockMqttConnection) {
                    client.close()
                    client.unregisterResources()
                }
                // Failure completes normally with null rather than exceptionally, so awaiting
                // callers must check for null instead of catching.
                deferred.complete(null)
            }
        })
    }
}
