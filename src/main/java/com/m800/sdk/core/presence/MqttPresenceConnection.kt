/*
 * Receives presence and control messages over Paho MQTT, decrypts them with the key stored for
 * their topic, acknowledges them, drops repeats by nid and hands the parsed messages to listeners.
 * The callback's messageArrived decodes the payload into a JSON array, acknowledges multi-message
 * batches at once, then handleMessages answers 'hello' probes and passes other messages to
 * handleMessagesInternal. Shared state includes the topic key map, the recent nid queue and
 * isActive. A delayed runnable waits for a live connection before it refreshes the token, and
 * notifyClose announces shutdown.
 */
package com.m800.sdk.core.presence

import android.util.Base64
import com.m800.sdk.core.M800BaseManager
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.logger.M800Logger
import com.m800.sdk.core.logger.M800SubTag
import com.m800.sdk.core.util.LogUtils
import com.m800.sdk.core.util.M800ActivityStateMonitor
import com.m800.sdk.core.util.XxTea
import kotlinx.coroutines.CompletableDeferred
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date

/**
 * While this is null, logger() does nothing.
 */
internal var m800Logger: M800Logger? = null

fun logger(message: String) {
    m800Logger?.verbose(message)
}

private const val TAG = "M800MQTT"

private const val CLOSE = "close"
private const val CREATED = "created"
private const val HI = "hi"
private const val HELLO = "hello"
private const val REPLY = "reply"
private const val ACTIVE = "active"
private const val INACTIVE = "inactive"

private const val ANDROID = "android"

private const val GROUP_EXPIRE_DURATION_DAYS = 365L
private const val MAX_RECENT_NIDS_COUNT = 200

/**
 * All things connected to Paho MQTT
 */
class MqttPresenceConnection {

    private val connectionCallback = object : MqttCallback {

        // Unregisters the receiver before listeners see the NETWORK_ERROR, which carries the
        // cause's text; the error log is sent with no account.
        override fun connectionLost(cause: Throwable?) {
            logger.w("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "mqtt connection lost")

            LogUtils.sendLog(
                    logger,
                    LogUtils.LogType.ERROR,
                    LogUtils.LogState.MQTT_DISCONNECTED,
                    account = null
            )

            val error = M800ApiErrorException(M800Error.NETWORK_ERROR, "Cause: $cause")
            unregisterReceiver()
            notifyListeners { listener -> listener.onDisconnected(error) }
        }

        override fun deliveryComplete(token: IMqttDeliveryToken?) {
            logger.i("M800MQTT", "mqtt msg deliveryOK")
        }

        override fun messageArrived(topic: String?, message: MqttMessage?) {
            if (topic == null)
                return

            // When mockTopicKey is set, it is used for every topic and the map is not consulted.
            val topicKey = mockTopicKey ?: topicKeyMap[topic]
            if (topicKey == null) {
                logger.e("M800MQTT", "no topic key")
                return
            }

            // Without a key the payload cannot be decrypted, so the message is dropped after
            // logging.
            val key = topicKey.key
            if (key == null) {
                logger.e("M800MQTT", "no way to extract payload")
                return
            }

            try {
            // The payload is Base64 text; it is decoded with flag 0 (default) and then decrypted
            // with the topic key.
            val payload = message?.payload ?: return
            val encoded = String(payload)
            val decodedBytes = Base64.decode(encoded, 0)

            // received decrypted message
            val decrypted = XxTea.decrypt(key, decodedBytes)
            logger.i("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "messageArrived message rawData: ${String(payload)}")
            if (M800Logger.isSensitiveDataLoggable())
                logger.i("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "messageArrived message received: $decrypted")


            // TODO: call something else here to handle message parsing

            val jsonArray = if (decrypted.startsWith("[")) JSONArray(decrypted) else JSONArray().put(JSONObject(decrypted))
            // A lone JSON object was wrapped in an array, so both shapes take the same path; only
            // batches of two or more are acknowledged here, as one action.
            if (jsonArray.length() > 1) {
                val tripleList = ArrayList<Triple<String, Long, String>>()
                for (i in 0 until jsonArray.length()) {
                    val jsonItem = jsonArray.getJSONObject(i)
                    tripleList.add(Triple(
                            first = jsonItem.getString("nid"),
                            second = jsonItem.getLong("ts"),
                            third = jsonItem.getString("type")))
                }

                // The acknowledgement's result and error are ignored.
                sendMessagesAction(tripleList) { _, _ -> }
            }

            // TODO: process json array, get nids or if they're here?
            handleMessages(jsonArray, topicKey)
            } catch (e: Exception) {
                // A decrypt or parse failure drops the rest of the batch; messages handled before
                // the failure stay handled.
                logger.e("M800MQTT", "Unable to handle message: $e")
            }
        }

        /**
         * Answers 'hello' messages with the app's activity state and hands
         * every other message to [handleMessagesInternal].
         */
        private fun handleMessages(jmessages: JSONArray, topicKey: TopicKey) {
            logger.i("M800MQTT", "handleMessages topicKey: $topicKey")
            for (i in 0 until jmessages.length()) {
                val jmessage = jmessages.getJSONObject(i)
                val nid = jmessage.getString("nid")
                val type = jmessage.getString("type")
                val ts = jmessage.getLong("ts")
                logger.i("M800MQTT", "handleMessages nid: $nid, type: $type, ts: $ts")
                if (type == "hello") {
                    // isActive is refreshed on each probe, so it reflects the foreground state as
                    // of the latest 'hello'.
                    isActive = M800ActivityStateMonitor.isAppOnForeground()
                    val status = if (isActive) "hi" else "inactive"
                    sendMessageAction(nid, jmessage.getLong("ts"), status) { _, _ -> }
                } else {
                    handleMessagesInternal(jmessage, nid, ts, type, topicKey, jmessages)
                }
            }
        }

        private fun handleMessagesInternal(jmessage: JSONObject, nid: String, ts: Long, type: String, topicKey: TopicKey, jmessages: JSONArray) {
            if (M800Logger.isSensitiveDataLoggable())
                logger.i("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "handleMessagesInternal jobj: ${jmessage}")
            else
                logger.i("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "handleMessagesInternal")

            // Recent NIDs are kept so that the same message is not handled twice.
            if( recentNids.contains(nid)) {
                logger.d("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "Ignore nid: $nid. Already handled")
                return
            }

            // One entry is polled from the head before adding, so the queue holds at most 200
            // nids. For example, with 200 stored, a new nid removes one and the size is 200 again
            // after the add.
            if (recentNids.size >= 200) {
                recentNids.poll()
            }

            // Broadcast messages are never acknowledged, and batches were already acknowledged in
            // messageArrived. The nid is recorded even if conversion below fails, so a retry of
            // that nid is ignored.
            if (!topicKey.isBroadcast() && jmessages.length() == 1) {
                sendMessageAction(nid, ts, type) { _, _ -> }
            }
            recentNids.add(nid)
            // A null converter or an unconvertible message only logs a warning.
            val message = controlMessageConverter?.fromJsonValue(jmessage)
            if (message != null) {
                notifyMessageListeners { listener -> listener.onMessageReceived(type, message) }
            } else
                logger.w("M800MQTT", "Unable to form ControlChannelMessage.")
        }

    }
    /**
     * Checks every 1000 ms until a connection exists and is connected, then updates the token once
     * for the current user.
     */
    private val delayUpdateRunnable = object : Runnable {
        override fun run() {
            // update token again when connection is established
            val mqttConnectionSafe = mqttConnection
            if (mqttConnectionSafe == null || !mqttConnectionSafe.isConnected) {
                handler.postDelayed(this, 1000)
                return
            }

            val serviceId = m800Context.provision.serviceId
            // get m800 SDK from client
            val m800 = M800BaseManager.getInstance(serviceId) ?: return
            val m800AuthManager = m800.authenticationManager
            val entitledAccount = m800AuthManager.currentUser
            // Without a signed-in user with an eId, no update is made.
            if (entitledAccount != null && entitledAccount.eId != null) {
                internalUpdateToken(entitledAccount.eId!!, m800) { _, error ->
                    if (error != null) {
                        logger.errorException("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "Update token failed.", error)
                    }
                }
            }
        }
    }

    /**
     * Sends a close message and completes [deferred] once the send is done.
     */
    private fun notifyClose(deferred: CompletableDeferred<Unit>) {
        // The close message uses an empty nid and the current time; the deferred is completed
        // whether or not the send failed.
        sendMessageAction("", Date().time, "close") { _, e ->
            if (e != null) {
                logger.w("M800MQTT", "Notify close fail.")
            }
            deferred.complete(Unit)
        }
    }
}
