/*
 * Receives MQTT events for the presence connection and turns payloads into control-channel
 * notifications. messageArrived finds a TopicKey for the topic, then on an IO coroutine decrypts
 * the payload, parses it into a JSON array and passes it to handleMessages. handleMessages answers
 * hello pings, disconnects on shutdown requests and hands other types to handleMessagesInternal,
 * which drops duplicate nids, acks single non-broadcast messages and notifies listeners.
 * connectionLost unregisters the receiver and reports a network error.
 */
package com.m800.sdk.core.internal.presence

import android.util.Base64

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.logger.M800SubTag
import com.m800.sdk.core.util.LogUtils
import com.m800.sdk.core.util.M800ActivityStateMonitor
import com.m800.sdk.core.internal.util.XxTea
import com.m800.sdk.core.presence.TopicKey

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class MqttPresenceConnectionCallback(private val connection: MqttPresenceConnection) : MqttCallback {

    override fun messageArrived(topic: String?, msgObj: MqttMessage?) {
        if (topic == null) {
            connection.logger.e("M800MQTT", "no topic")
            return
        }

        // Lookup order: a set mockTopicKey wins for every topic, then topicKeyMap, then
        // pubsubTopicKeyMap; a topic found in none is dropped.
        val topicKey = connection.mockTopicKey
            ?: connection.topicKeyMap[topic]
            ?: connection.pubsubTopicKeyMap[topic]
            ?: run {
                connection.logger.e("M800MQTT", "no topic key")
                return
            }

        val payload = msgObj?.payload ?: run {
            connection.logger.e("M800MQTT", "no message payload")
            return
        }

        // Decoding and dispatch run on an IO coroutine, so this callback returns at once;
        // return@launch below ends only this coroutine.
        CoroutineScope(Dispatchers.IO).launch {

            // Payloads on service/all are taken as plain text; every other topic needs the key to
            // Base64-decode and then decrypt.
            val message = if (topic == "service/all") {
                String(payload)
            } else {
                val key = topicKey.key ?: run {
                    connection.logger.e("M800MQTT", "no way to extract payload")
                    return@launch
                }
                val encryptMessage = String(payload)
                try {
                    XxTea.decrypt(key, Base64.decode(encryptMessage, Base64.DEFAULT))
                } catch (e: RuntimeException) {
                    connection.logger.errorException("M800MQTT", "on messageArrived payload decode error", e)
                    return@launch
                }
            }

            connection.logger.i("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "messageArrived message rawData: ${String(payload)}")

            if (M800Logger.isSensitiveDataLoggable()) {
                connection.logger.i("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "messageArrived message received: $message")
            }

            try {
                // Text starting with [ is parsed as an array; anything else is parsed as one
                // object wrapped in a one-element array, e.g. {...} gives length 1.
                val jmessages = message.let { msg ->
                    if (msg.startsWith("[")) JSONArray(msg)
                    else JSONArray().also { array -> array.put(JSONObject(msg)) }
                }

                // Two or more entries are acked together with each entry's nid, ts and type; a
                // single entry relies on handleMessagesInternal's own ack. A missing field here
                // throws before any entry is handled.
                if (jmessages.length() > 1) {
                    val messages = ArrayList<Triple<String, Long, String>>()
                    for (i in 0 until jmessages.length()) {
                        val jobj = jmessages.getJSONObject(i)
                        messages.add(Triple(jobj.getString("nid"), jobj.getLong("ts"), jobj.getString("type")))
                    }
                    connection.sendMessagesAction(messages) { _, _ -> }
                }
                handleMessages(jmessages, topicKey)
            } catch (e: JSONException) {
                connection.logger.errorException("M800MQTT", "on messageArrived convertToStringList error", e)
            }
        }
    }

    override fun connectionLost(cause: Throwable?) {
        connection.logger.w("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "mqtt connection lost cause: $cause")
        LogUtils.sendLog(connection.logger, LogUtils.LogType.ERROR, LogUtils.LogState.MQTT_DISCONNECTED, null)
        val exception = M800ApiErrorException(M800Error.NETWORK_ERROR, "Cause: $cause")
        // The receiver is unregistered before listeners hear of the loss, and each listener gets
        // the same NETWORK_ERROR exception carrying the cause text.
        connection.unregisterReceiver()
        connection.notifyListeners { listener -> listener.onDisconnected(exception) }
    }

    override fun deliveryComplete(token: IMqttDeliveryToken?) {
        connection.logger.i("M800MQTT", "mqtt msg deliveryOK")
    }

    /**
     * Handles entries in array order; hello and sys.shutdown.now skip the duplicate-nid check.
     * Entries already handled stay handled if a later one throws for a missing nid, type or ts.
     */
    @Throws(JSONException::class)
    internal fun handleMessages(jmessages: JSONArray, recvedTopicKey: TopicKey) {
        connection.logger.i("M800MQTT", "handleMessages size: ${jmessages.length()}, topicKey: $recvedTopicKey")
        for (i in 0 until jmessages.length()) {
            val jobj = jmessages.getJSONObject(i)

            val nid = jobj.getString("nid")
            val type = jobj.getString("type")
            val ts = jobj.getLong("ts")
            connection.logger.i("M800MQTT", "handleMessages nid: $nid, type: $type, ts: $ts")
            if (type == "hello") {
                // Refreshes the shared isActive flag from the foreground state, so the reply
                // status matches it.
                connection.isActive = M800ActivityStateMonitor.isAppOnForeground()
                val status = if (connection.isActive) "hi" else "inactive"
                connection.sendMessageAction(nid, jobj.getLong("ts"), status) { _, _ -> }
            } else if (type == "sys.shutdown.now") {
                // The disconnect result is only logged; the loop still goes on to later entries.
                connection.disconnect { _, throwable ->
                    throwable?.let { throwable ->
                        connection.logger.errorException("M800MQTT", "handleMessages disconnect error ", throwable)
                    } ?: connection.logger.i("M800MQTT", "handleMessages disconnect disconnected")
                }
            } else {
                handleMessagesInternal(jobj, nid, ts, type, recvedTopicKey, jmessages)
            }
        }
    }

    /**
     * Skips a duplicate nid, acks when eligible, then forwards the converted message to listeners
     * under its type.
     */
    private fun handleMessagesInternal(
        jobj: JSONObject,
        nid: String,
        ts: Long,
        type: String,
        recvedTopicKey: TopicKey,
        jmessages: JSONArray
    ) {
        if (M800Logger.isSensitiveDataLoggable()) {
            connection.logger.i("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "handleMessagesInternal jobj: $jobj")
        } else {
            connection.logger.i("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "handleMessagesInternal")
        }
        // A repeated nid returns before the ack and notification, so a redelivery produces
        // neither.
        if (connection.isDuplicateNid(nid)) {
            return
        }

        // Ack only when the payload holds a single message and it is not a broadcast message.
        if (!recvedTopicKey.isBroadcast && jmessages.length() == 1) {
            connection.sendMessageAction(nid, ts, type) { _, _ -> }
        }

        // With no converter, or a null conversion, only a warning is logged; the message topic
        // comes from the matched TopicKey, which is the mock key when one is set.
        val converter = connection.controlMessageConverter
        val message = converter?.fromJsonValue(jobj)
        if (message != null) {
            message.topic = recvedTopicKey.topic
            connection.notifyMessageReceived(type, message)
        } else {
            connection.logger.w("M800MQTT", "Unable to form ControlChannelMessage.")
        }
    }

}
