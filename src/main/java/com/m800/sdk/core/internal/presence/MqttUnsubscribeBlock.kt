/*
 * Removes one topic subscription from the shared MQTT client and signals completion through a
 * deferred. Results are logged under the push notification subtag.
 */
package com.m800.sdk.core.internal.presence

import com.m800.sdk.core.internal.logger.M800SubTag
import org.eclipse.paho.android.service.MqttAndroidClient
import kotlinx.coroutines.CompletableDeferred
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

internal class MqttUnsubscribeBlock(
    private val client: MqttAndroidClient?,
    private val topic: String,
    private val connection: MqttPresenceConnection
) {
    operator fun invoke(deferred: CompletableDeferred<Unit>) {
        try {
            // Every outcome, including failure and a thrown exception, completes normally, so
            // unsubscribe never fails the caller. A null client skips the call and completes the
            // deferred at once.
            if (client == null) { deferred.complete(Unit); return }
            client?.unsubscribe(topic, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    connection.logger.i("M800MQTT" + "-" + M800SubTag.PUSH_NOTIFICATION, "mqtt unsubscribe ok")
                    deferred.complete(Unit)
                }

                // A failed unsubscribe is logged as an error, yet the caller still proceeds as if
                // it finished.
                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    connection.logger.e("M800MQTT" + "-" + M800SubTag.PUSH_NOTIFICATION, "mqtt unsubscribe fail $exception")
                    deferred.complete(Unit)
                }
            })
        } catch (ex: Exception) {
            connection.logger.e("M800MQTT" + "-" + M800SubTag.PUSH_NOTIFICATION, "mqtt unsubscribe fail $ex")
            deferred.complete(Unit)
        }
    }
}
