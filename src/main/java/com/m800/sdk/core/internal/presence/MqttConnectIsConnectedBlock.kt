/*
 * Opens a new MQTT client on the shared presence connection and starts connecting.
 * ConnectActionListener then completes the caller's deferred with the outcome.
 */
package com.m800.sdk.core.internal.presence

import com.m800.sdk.core.internal.M800BaseManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import org.eclipse.paho.android.service.MqttAndroidClient

/**
 * Starts an MQTT connection to the given host; the listener reports the outcome through the deferred.
 */
internal class MqttConnectIsConnectedBlock(
    private val eid: String,
    private val connection: MqttPresenceConnection,
    private val host: Ref.ObjectRef<String>
) {
    operator fun invoke(deferred: CompletableDeferred<Boolean>) {
        // The client id joins eid and the device id with a slash, for example "abc/dev1".
        val clientId = "$eid/${M800BaseManager.getDeviceId()}"
        connection.logger.i("M800MQTT", "mqtt connect with ${host.element} / $clientId")

        // Each call replaces the connection's client, and host is read through the Ref at call
        // time. The callback is set before connect so it is in place once the link is up.
        connection.mqttConnection = MqttAndroidClient(connection.context, host.element, clientId)
        connection.mqttConnection.setCallback(connection.connectionCallback)

        connection.mqttConnection.connect(
            connection.mqttOptions,
            null,
            ConnectActionListener(connection, deferred)
        )
    }
}
