/*
 * Keeps an MQTT presence channel open for the logged-in user and relays its traffic. connect and
 * reconnect request a topic from the server, map the returned namespace to a region and open an
 * MqttAndroidClient, trying each "mqttSsl" server in turn. After connecting, the code subscribes
 * to the user topic and any "service/<group>" topic and acknowledges on the reply topic. Incoming
 * messages and connection loss go out to weakly held listeners, and active/inactive and action
 * records are published as JSON on reply/<eId>/<deviceId>. locker serializes connect, reconnect,
 * disconnect, sendActiveMessage and updateToken; the coroutines they launch run later on one
 * executor thread. Push token changes are debounced through the main-looper handler before being
 * upserted on that thread.
 */
package com.m800.sdk.core.presence

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.m800.sdk.common.eventbus.M800EventBus
import com.m800.sdk.common.eventbus.M800EventSubscriber
import com.m800.sdk.core.M800Base
import com.m800.sdk.core.M800BaseManager
import com.m800.sdk.core.M800Context
import com.m800.sdk.core.M800InternalCore
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.logger.M800Logger
import com.m800.sdk.core.logger.M800SubTag
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.csd.M800ServerRegion
import com.m800.sdk.core.network.mson.MSon
import com.m800.sdk.core.network.mson.MSonConverter
import com.m800.sdk.core.network.service.NotificationData
import com.m800.sdk.core.noti.M800PushToken
import com.m800.sdk.core.util.LogUtils
import com.m800.sdk.core.util.M800ActivityStateMonitor
import com.m800.sdk.core.util.deferize
import java.lang.ref.WeakReference
import java.util.Date
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.json.JSONArray
import org.json.JSONObject

/**
 * mson is used only to build the control message converter and is not kept as a field.
 */
internal class MqttPresenceConnection(internal val context: Context,
                                      internal val m800Context: M800Context,
                                      internal val logger: M800Logger,
                                      private val sharedEventBus: M800EventBus,
                                      mson: MSon): PresenceConnection {

    /**
     * Listeners are held through weak references, so a listener nothing else references can be
     * collected; its dead entry is pruned on the next notify.
     */
    private val listeners = mutableListOf<WeakReference<M800PresenceListener>>()
    private val messageListeners = mutableListOf<WeakReference<M800PresenceMessageListener>>()
    /**
     * ReentrantLock lets a callback invoked while the lock is held call back into connect,
     * reconnect or disconnect on the same thread without deadlocking.
     */
    private val locker = ReentrantLock()

    /**
     * The live client: it is replaced after each successful connect and nulled by
     * unregisterReceiver, and every send path checks isConnected on it first.
     */
    internal var mqttConnection: MqttAndroidClient? = null
    private var mockMqttConnection: MqttAndroidClient? = null
    /**
     * Keyed by topic string and holding the user topic plus an optional "service/<group>" entry;
     * subscribe and unsubscribe look keys up here first and fall back to mockTopicKey.
     */
    private var topicKeyMap: MutableMap<String, TopicKey> = mutableMapOf()
    /**
     * The last active state recorded; sendActiveMessage skips sending when asked for the same
     * value.
     */
    internal var isActive: Boolean = false
    private var pushData: List<M800PushToken> = listOf()
    /**
     * token and tokenType come from the first push token given to updateToken; a blank tokenType
     * means no upsert is pending.
     */
    private var token: String = ""
    private var tokenType: String = ""
    internal var connectedRegion: String? = null
    /**
     * Both stay null until set, and both are sent with every topic request; appLanguage also goes
     * with the push device upsert.
     */
    private var appLanguage : String? = null
    private var passCodeLockEnabled : Boolean? = null
    private var mockTopicKey: TopicKey? = null
    internal val controlMessageConverter: MSonConverter<ControlChannelMessage> = mson.getConverter(ControlChannelMessage::class.java)
    internal val recentNids = ConcurrentLinkedQueue<String>()
    /**
     * Milliseconds, taken from the server's interval in seconds, so an interval of 30 gives 30000;
     * a zero or missing interval keeps the previous value.
     */
    private var heartbeat_duration: Long = 12000
    internal val handler = Handler(Looper.getMainLooper())

    /**
     * Paho counts keepAliveInterval in seconds, so the client pings after 10 idle seconds.
     */
    internal val mqttOptions = MqttConnectOptions().apply {
        keepAliveInterval = 10
    }

    private val SERVER_NOT_CONNECTED = "Server is not connected"
    /**
     * All coroutines here are launched on this one thread, so their steps never run in parallel,
     * though one may resume while another is suspended on await.
     */
    private val connectionExecutor = Executors.newSingleThreadExecutor()

    /**
     * Posted by updateToken with a one second delay; it quietly stops if the SDK is not
     * initialized or no user is logged in, and it ignores the upsert result.
     */
    private val delayUpdateRunnable = object : Runnable {
        override fun run() {
            val sdk = M800BaseManager.getInstance(m800Context.provision.serviceId) ?: return
            val eid = sdk.authenticationManager.currentUser?.eId ?: return
            internalUpdateToken(eid, sdk) { _, _ -> }
        }
    }

    /**
     * Recomputed on every use so it follows the current user and device, e.g. eId "u1" and
     * deviceId "d1" give "reply/u1/d1"; it is empty when the SDK or user is missing.
     */
    private val replyTopic: String
        get() = M800BaseManager.getInstance(m800Context.provision.serviceId)?.let { sdk ->
            val deviceId = sdk.deviceId
            val currentUser = sdk.authenticationManager.currentUser
            currentUser?.eId?.let { eId -> "reply/$eId/$deviceId" } ?: ""
        } ?: ""

    /**
     * Callback outcomes: (null, error) for a non-zero response code, (false, error) for missing
     * result data or any exception, and (true, null) once the client is connected and subscribed.
     */
    private fun internalConnect(eid: String, sdk: M800Base, callback: (Boolean?, Throwable?) -> Unit) {

        CoroutineScope(connectionExecutor.asCoroutineDispatcher()).launch {

            try {
                val reqData = NotificationData.RequestTopicRequest("android", appLanguage, passCodeLockEnabled)
                val response = updateClient(sdk, eid, reqData)
                // The response code is checked before result is read, so a failed request never
                // reaches the region lookup.
                if (response.code != 0) {
                    logger.e("M800MQTT", "Request topic fail. ${response.code} / ${response.cid}")
                    callback(null, M800ApiErrorException(M800Error.NETWORK_ERROR, message = response.message, code = response.code))
                    return@launch
                }

                // The interval is read before the null check on result, and only positive values
                // replace the default.
                if ((response.result?.interval ?: 0) > 0) {
                    heartbeat_duration = response.result!!.interval.toLong()*1000
                }

                val result = response.result ?: run {
                    callback(false, M800ApiErrorException(M800Error.NETWORK_ERROR, message = "No result in mqtt connect"))
                    return@launch
                }

                val namespace = result.region ?: run {
                    callback(false, M800ApiErrorException(M800Error.NETWORK_ERROR, message = "No result namespace in mqtt connect"))
                    return@launch
                }

                // The core maps the namespace to a server region; without one there is no URL to
                // connect to.
                val region = (sdk as M800InternalCore).getRegionByNameSpace(namespace) ?: run {
                    callback(false, M800ApiErrorException(M800Error.NETWORK_ERROR, message = "No region in mqtt connect"))
                    return@launch
                }

                LogUtils.sendLog(logger, LogUtils.LogType.INFO, LogUtils.LogState.MQTT_TOUCH, "{$namespace}")

                // internalMqttConnect throws when no client could be created; the catch below
                // turns that into (false, e), so onConnect is only sent after a client exists.
                internalMqttConnect(eid, result, region, sdk)

                notifyListeners { it.onConnect() }

                logger.i("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "Presense connect ok")
                callback(true, null)
            } catch (e: Exception) {
                logger.errorException("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "Presense connect fail", e)
                callback(false, e)
            }
        }
    }

    /**
     * Callback outcomes: (false, null) when nothing is pending or the server returns a non-zero
     * code, (true, null) on success, and (null, e) on an exception.
     */
    internal fun internalUpdateToken(eid: String, sdk: M800Base, callback: (Boolean?, Throwable?) -> Unit) {
        CoroutineScope(connectionExecutor.asCoroutineDispatcher()).launch {
            if (tokenType.isBlank()) {
                logger.w("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "No need to upsert")
                callback(false, null)
                return@launch
            }

            try {
                val response = (sdk as M800InternalCore).upsertCurrentPushDevice(eid, tokenType, token, appLanguage)
                if (response.code != 0) {
                    logger.e("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "Upsert current push device fail. ${response.code} / ${response.cid}")
                    callback(false, null)
                    return@launch
                }

                logger.d("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "Upsert current push device done")
                // Clearing tokenType marks the token as sent, so later runs skip the upsert until
                // updateToken supplies a token again; token itself is kept.
                tokenType = ""
                callback(true, null)
            } catch (e: Exception) {
                logger.errorException("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "Upsert current push device fail", e)
                callback(null, e)
            }
        }
    }

    /**
     * Notifies all listeners. Cleared weak references are removed.
     */
    internal fun notifyListeners(block: (M800PresenceListener) -> Unit) {
        val broken = mutableListOf<WeakReference<M800PresenceListener>>()
        // The list is copied before iterating, so a block may register or unregister listeners
        // without a ConcurrentModificationException; dead entries are removed only after the loop.
        listeners.toList().forEach {
            it.get()?.let {
                block(it)
            } ?: run {
                broken.add(it)
            }
        }

        broken.forEach {
            listeners.remove(it)
        }
    }

    /**
     * Notifies all message listeners. Cleared weak references are removed.
     */
    internal fun notifyMessageListeners(block: (M800PresenceMessageListener) -> Unit) {
        val broken = mutableListOf<WeakReference<M800PresenceMessageListener>>()
        // Iterates over a copy for the same reason as notifyListeners, with dead entries removed
        // after the loop.
        messageListeners.toList().forEach {
            it.get()?.let {
                block(it)
            } ?: run {
                broken.add(it)
            }
        }

        broken.forEach {
            messageListeners.remove(it)
        }
    }

    /**
     * When the state is unchanged it reports success without publishing; when connected it records
     * the new state before the publish is attempted.
     */
    internal fun sendActiveMessage(isActive: Boolean, callback: (Boolean?, Throwable?) -> Unit) {
        locker.withLock {
            if (this.isActive == isActive) {
                logger.d("M800MQTT", "The active state is not changed")
                callback(true, null)
                return
            }
            if (mqttConnection?.isConnected == true) {
                this.isActive = isActive
                val act = if (isActive) "active" else "inactive"
                // Sends an empty nid, the current epoch milliseconds and "active" or "inactive",
                // at the default QoS 1.
                sendMessageAction("", Date().time, act, callback = callback)
            }
        }
    }

    /**
     * Builds one JSON object, e.g. nid "", ts 123, act "active" gives
     * {"nid":"","ts":123,"act":"active"}, and publishes its UTF-8 bytes on the reply topic.
     */
    private fun sendMessageAction(nid: String, ts: Long, act: String, qos: Int = 1, callback: (Boolean?, Throwable?) -> Unit) {
        try {
            mqttConnection?.takeIf { it.isConnected } ?: run {
                callback(false, M800ApiErrorException(M800Error.NETWORK_ERROR, SERVER_NOT_CONNECTED))
                return
            }

            val json = JSONObject()
                    .put("nid", nid)
                    .put("ts", ts)
                    .put("act", act)

            val str = json.toString()

            logger.i("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "MQTT message sent: $str")

            val bytes = str.toByteArray()
            sendMessage(bytes, qos, callback)
        } catch (e: Exception) {
            logger.errorException("M800MQTT", "send message fail", e)
            callback(false, M800ApiErrorException(M800Error.NETWORK_ERROR, SERVER_NOT_CONNECTED))
        }
    }

    /**
     * Packs each Triple (nid, ts, act) into one object inside a single JSON array, so several
     * actions go out as one MQTT message.
     */
    private fun sendMessagesAction(actions: List<Triple<String, Long, String>>, qos: Int = 1, callback: (Boolean?, Throwable?) -> Unit) {

        mqttConnection?.takeIf { it.isConnected } ?: run {
            callback(false, M800ApiErrorException(M800Error.NETWORK_ERROR, SERVER_NOT_CONNECTED))
            return
        }

        val array = JSONArray()
        actions.forEach {
            val json = JSONObject()
                    .put("nid", it.first)
                    .put("ts", it.second)
                    .put("act", it.third)
            array.put(json)
        }
        val str = array.toString()

        logger.i("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "MQTT message sent: $str")

        val bytes = str.toByteArray()
        sendMessage(bytes, qos, callback)
    }

    /**
     * Publishes {"topic":…,"ts":…,"act":"created"} on the reply topic at QoS 1, not retained and
     * with no listener, so the outcome is never reported.
     */
    private fun sendSubscribeAck(client: MqttAndroidClient?, topic: String, ts: Long){
        val resBody = JSONObject().put("topic", topic).put("ts", ts).put("act", "created").toString()
        logger.d("M800MQTT", "mqtt send ack $resBody")
        client?.publish(replyTopic, resBody.toByteArray(), 1, false)
    }

    /**
     * Releases the client's Android resources and drops the reference without disconnecting;
     * disconnect calls connection.disconnect() before this.
     */
    internal fun unregisterReceiver() {
        mqttConnection?.unregisterResources()
        mqttConnection = null
    }

    /**
     * Connects to the MQTT server unless a connection is already open.
     */
    override fun connect(callback: (Boolean?, Throwable?) -> Unit) {
        // Callback gets (null, error) when already connected, when no user is logged in or when
        // the SDK is missing; otherwise internalConnect reports the outcome.
        logger.i("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "connect")
        locker.withLock {
            logger.i("M800MQTT", "Try to connect presence")

            M800BaseManager.getInstance(m800Context.provision.serviceId)?.let { sdk ->
                sdk.authenticationManager.currentUser?.eId?.let { eId ->
                    val client = mqttConnection
                    if (client?.isConnected == true) {
                        logger.i("M800MQTT", "  Already connected")
                        callback(null, M800ApiErrorException(M800Error.NETWORK_ERROR, message = "Already connected"))
                    } else {
                        internalConnect(eId, sdk, callback)
                    }

                    // withLock and let are inline, so this return leaves connect itself, and the
                    // "No sdk initialized" path below runs only when getInstance returned null.
                    return
                } ?: run {
                    logger.e("M800MQTT", "  No login user")
                    callback(null, M800ApiErrorException(M800Error.NO_LOGIN_USER))
                    return
                }
            }

            logger.e("M800MQTT", "  No sdk initialized")
            callback(null, M800ApiErrorException(M800Error.INVALID_DATA, message = "M800Core is not initialized"))
        }
    }

    /**
     * Only a connected client triggers the async teardown; otherwise success is reported at once.
     * The callback is invoked before listeners get onDisconnect.
     */
    override fun disconnect(callback: (Boolean?, Throwable?) -> Unit) {
        logger.i("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "disconnect")
        locker.withLock {
            val client = mqttConnection
            if (client?.isConnected == true) {
                CoroutineScope(connectionExecutor.asCoroutineDispatcher()).launch {
                    try {
                        val connection = mqttConnection
                        // The keys are copied because mqttUnsubscribe removes entries from
                        // topicKeyMap as each unsubscribe succeeds.
                        topicKeyMap.keys.toList().forEach {
                            mqttUnsubscribe(connection, it)
                        }
                        topicKeyMap = mutableMapOf()
                        connectedRegion = null

                        // Cancelling the pending delayed upsert keeps a token update from running
                        // after disconnect.
                        handler.removeCallbacks(delayUpdateRunnable)
                        connection?.disconnect()
                        unregisterReceiver()

                        callback(true, null)

                        notifyListeners { it.onDisconnect() }
                    } catch (e: Exception) {
                        logger.errorException("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "disconnect fail", e)
                        callback(false, e)
                    }
                }
            } else {
                callback(true, null)
            }
        }
    }

    /**
     * Requires topic, key and expiredTime to be non-null; a null one throws, and internalConnect's
     * catch reports it. expiredTime is read as epoch milliseconds, and the group key gets a fixed
     * 365-day expiry and the true flag.
     */
    internal suspend fun internalMqttConnect(eid: String, result: NotificationData.UpdateClientResult, region: M800ServerRegion, sdk: M800Base) {
        topicKeyMap[result.topic!!] = TopicKey(result.topic!!, result.key!!, Date(result.expiredTime!!.toLong()), false)
        result.group?.let {
            val topic = "service/$it"
            topicKeyMap[topic] = TopicKey(topic, result.group_key!!, Date(Date().time + TimeUnit.DAYS.toMillis(365)), true)
        }

        // The exception is thrown before mqttConnection is touched, so a failed attempt leaves the
        // previous reference in place.
        val client = mqttConnect(eid, region, sdk) ?: run {
            throw M800ApiErrorException(M800Error.NETWORK_ERROR, message = "Can not create mqtt connection")
        }

        // The old client's resources are released before the new client takes its place.
        unregisterReceiver()
        mqttConnection = client

        // The user topic subscription is awaited before the ack is published, and the group
        // subscription follows the ack; subscribe failures are only logged, so this function still
        // returns normally.
        mqttSubscribe(client, result.topic!!)
        sendSubscribeAck(mqttConnection, result.topic!!, result.ts)
        result.group?.let {
            mqttSubscribe(mqttConnection, "service/$it")
        }
        // Sets the state from the foreground check without publishing anything, so a later
        // sendActiveMessage with the same value is skipped.
        isActive = M800ActivityStateMonitor.isAppOnForeground()

        logger.d("M800MQTT", "Start timer for heartbeat")
    }

    /**
     * Any exception the client throws while reporting its state is treated as not connected.
     */
    override fun isConnected(): Boolean {
        return try {
            mqttConnection?.isConnected == true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Tries each "mqttSsl" server and returns the first client that connects. For example, with
     * servers A and B: A fails and is removed, then B is tried; if B also fails it is removed, the
     * region data is force-refreshed and null is returned.
     */
    internal suspend fun mqttConnect(eid: String, region: M800ServerRegion, sdk: M800Base): MqttAndroidClient? {
        logger.i("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "mqttConnect")

        var url = region.getServer("mqttSsl")?.url ?: return null

        while (true) {
            // Each attempt builds a fresh client with eid as its client id and waits for the
            // connect listener or an exception before continuing.
            val client = deferize<MqttAndroidClient?> { complete ->
                val connection = MqttAndroidClient(context, url, eid)
                // The callback is set before connecting, so messages or loss right after the
                // connection reach the listeners.
                connection.setCallback(connectionCallback)

                try {
                    connection.connect(mqttOptions, null, object : IMqttActionListener {
                        override fun onSuccess(asyncActionToken: IMqttToken?) {
                            logger.i("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "MQTT onSuccess")
                            complete(connection)
                        }

                        override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                            logger.e("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "Mqtt fail: $exception")
                            // Listeners hear about every failed attempt, even when a later URL
                            // succeeds.
                            notifyListeners { it.onConnectFailed() }
                            complete(null)
                        }
                    })
                } catch (e: Exception) {
                    logger.errorException("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "Connect exception", e)
                    complete(null)
                }
            }.await()
            LogUtils.sendLog(logger, LogUtils.LogType.INFO, LogUtils.LogState.MQTT_CONNECTED, "{$url}")

            client ?. run {
                return this
            }

            // Removing the failed URL makes the next getServer return another one, and the loop
            // ends once none remain.
            region.removeServer("mqttSsl", url)

            url = region.getServer("mqttSsl")?.url ?: break
        }

        // Once every server has failed, the region is refreshed (true forces it), and the caller
        // then throws "Can not create mqtt connection".
        logger.w("M800MQTT", "Force refresh CSD")
        (sdk as M800InternalCore).getRegion(context, true)
        return null
    }

    /**
     * Subscribes at QoS 1 using the key's topic. A missing client or key counts as done, and the
     * Boolean result is not passed on to the caller.
     */
    internal suspend fun mqttSubscribe(client: MqttAndroidClient?, topic: String) {
        deferize<Boolean?> { complete ->
            val topicKey = topicKeyMap[topic] ?: mockTopicKey

            if (client == null || topicKey == null) {
                logger.d("M800MQTT", "$topic no subscribed")
                complete(true)
                return@deferize
            }

            logger.d("M800MQTT", "Subscribing ${topicKey.topic}")

            try {
                client.subscribe(topicKey.topic, 1, null, object : IMqttActionListener {
                    override fun onSuccess(asyncActionToken: IMqttToken?) {
                        logger.d("M800MQTT", "Subscribe ${topicKey.topic} success")
                        complete(true)
                    }

                    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                        logger.e("M800MQTT", "Subscribe ${topicKey.topic} failed: $exception")
                        complete(false)
                    }
                })
            } catch (e: Exception) {
                logger.errorException("M800MQTT", "Subscribe exception", e)
                complete(null)
            }
        }.await()
    }

    /**
     * The map entry is removed only when the server confirms; disconnect and revokeToken replace
     * the whole map afterwards anyway.
     */
    internal suspend fun mqttUnsubscribe(client: MqttAndroidClient?, topic: String) {
        deferize<Boolean?> { complete ->
            val topicKey = topicKeyMap[topic] ?: mockTopicKey

            if (client == null || topicKey == null) {
                logger.d("M800MQTT", "$topic no unsubscribed")
                complete(true)
                return@deferize
            }

            logger.d("M800MQTT", "Unsubscribing ${topicKey.topic}")

            try {
                client.unsubscribe(topicKey.topic, null, object : IMqttActionListener {
                    override fun onSuccess(asyncActionToken: IMqttToken?) {
                        logger.d("M800MQTT", "Unsubscribe ${topicKey.topic} success")
                        topicKeyMap.remove(topic)
                        complete(true)
                    }

                    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                        logger.e("M800MQTT", "Unsubscribe ${topicKey.topic} failed: $exception")
                        complete(false)
                    }
                })
            } catch (e: Exception) {
                logger.errorException("M800MQTT", "Unsubscribe exception", e)
                complete(null)
            }
        }.await()
    }

    /**
     * Unlike connect, reconnect does not check isConnected: it always requests a topic and, on
     * success, swaps in a new client after releasing the old one's resources.
     */
    fun reconnect(callback: (Boolean?, Throwable?) -> Unit) {
        logger.i("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "reconnect")
        locker.withLock {
            logger.i("M800MQTT", "Try to reconnect presence")
            M800BaseManager.getInstance(m800Context.provision.serviceId)?.let { sdk ->
                sdk.authenticationManager.currentUser?.eId?.let { eId ->
                    internalConnect(eId, sdk, callback)
                } ?: run {
                    logger.e("M800MQTT", "  No login user")
                    callback(null, M800ApiErrorException(M800Error.NO_LOGIN_USER))
                    return
                }
            }
                    ?: run {
                        logger.e("M800MQTT", "  No sdk initialized")
                        callback(null, M800ApiErrorException(M800Error.INVALID_DATA, message = "M800Core is not initialized"))
                    }
        }
    }

    /**
     * Register a M800PresenceListener object to event object queue.
     * All listener objects in queue will get notify callback when any related event occur.
     */
    override fun registerListener(listener: M800PresenceListener) {
        // Duplicates are found by comparing referents, so registering the same listener twice
        // keeps one entry.
        listeners.find { it.get() == listener } ?.let { return }
        listeners.add(WeakReference(listener))
    }

    override fun registerMessageListener(listener: M800PresenceMessageListener) {
        messageListeners.find { it.get() == listener } ?. let { return }
        messageListeners.add(WeakReference(listener))
    }

    /**
     * Runs whatever the connection state and without the lock. It clears topics, region and token
     * fields and releases the client without calling disconnect; a pending delayed upsert then
     * finds tokenType blank and does nothing.
     */
    override fun revokeToken(callback: (Boolean?, Throwable?) -> Unit) {
        CoroutineScope(connectionExecutor.asCoroutineDispatcher()).launch {
            try {
                val connection = mqttConnection
                topicKeyMap.keys.toList().forEach {
                    mqttUnsubscribe(connection, it)
                }
                topicKeyMap = mutableMapOf()
                connectedRegion = null

                token = ""
                tokenType = ""
                unregisterReceiver()

                callback(true, null)
            } catch (e: Exception) {
                logger.errorException("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "revokeToken fail", e)
                callback(false, e)
            }
        }
    }

    /**
     * Simply send message through mqtt.
     */
    fun sendMessage(bytes: ByteArray, qos: Int = 0, callback: (Boolean?, Throwable?) -> Unit) {
        // Sensitive logging dumps the bytes as hex, e.g. {0x7b, 0x7d} gives "7b 7d"; otherwise
        // only the array's default toString (type and hash) is logged.
        when (M800Logger.isSensitiveDataLoggable()) {
            true -> logger.i("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "sendMessage data: ${bytes.joinToString(" ") { "%02x".format(it) }}, qos: $qos")
            else -> logger.i("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "sendMessage bytes: $bytes, qos: $qos")
        }
        // Published on the reply topic, not retained; the default QoS here is 0, while the action
        // helpers pass 1.
        mqttConnection?.publish(replyTopic, bytes, qos, false, null, object: IMqttActionListener {
            override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                exception?.let {
                    logger.errorException("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "sendMessage onFailure", it)
                }
                callback(null, exception!!)
            }

            override fun onSuccess(asyncActionToken: IMqttToken?) {
                logger.i("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "sendMessage onSuccess")
                callback(true, null)
            }

        })
    }

    fun setMqttConnection(connection: MqttAndroidClient) {
        mockMqttConnection = connection
    }

    /**
     * The key is used for subscribe and unsubscribe when a topic is not in topicKeyMap; passing
     * null also empties the map.
     */
    fun setTopicKey(key: TopicKey?) {
        mockTopicKey = key
        if (key == null) {
            topicKeyMap.clear()
        }
    }

    /**
     * Unregister a M800PresenceListener object in event object queue.
     */
    override fun unregisterListener(listener: M800PresenceListener) {
        // Only the first entry whose referent equals the listener is removed; an unknown listener
        // is ignored.
        val target = listeners.find { it.get() == listener }
        if (target != null) {
            listeners.remove(target)
        }
    }

    override fun unregisterMessageListener(listener: M800PresenceMessageListener) {
        val target = messageListeners.find { it.get() == listener }
        if (target != null) {
            messageListeners.remove(target)
        }
    }

    /**
     * Stores the new language and reconnects presence so the server gets it.
     */
    override fun updateAppLanguage(newAppLanguage: String, callback: (Boolean?, Throwable?) -> Unit) {
        logger.i("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "updateAppLanguage: $newAppLanguage")
        appLanguage = newAppLanguage
        reconnect(callback)
    }

    internal suspend fun updateClient(sdk: M800Base, eid: String, body: NotificationData.RequestTopicRequest): ApiResponse<NotificationData.UpdateClientResult> {
        val core = sdk as M800InternalCore
        return deferize<ApiResponse<NotificationData.UpdateClientResult>> { complete ->
            complete(core.requestTopic(eid, sdk.deviceId, body))
        }.await()
    }

    /**
     * Sets both values and reconnects once, where calling the two single-value updates would
     * reconnect twice.
     */
    override fun updateDeviceInfo(language: String, enabled: Boolean, callback: (Boolean?, Throwable?) -> Unit) {
        logger.i("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "updateDeviceInfo  updateAppLanguage: $language updatePassCodeLockEnabled: $enabled")
        appLanguage = language
        passCodeLockEnabled = enabled
        reconnect(callback)
    }

    /**
     * Stores the pass code lock state and reconnects presence so the server gets it.
     */
    override fun updatePassCodeLockEnabled(enabled: Boolean, callback: (Boolean?, Throwable?) -> Unit) {
        logger.i("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "updatePassCodeLockEnabled: $enabled")
        passCodeLockEnabled = enabled
        reconnect(callback)
    }

    /**
     * Saves the tokens and schedules the token update after 1 second.
     */
    override fun updateToken(tokens: List<M800PushToken>, callback: (Boolean?, Throwable?) -> Unit) {
        logger.i("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "updateToken")
        locker.withLock {
            this.pushData = tokens
            // The upsert sends one token, the first given; an empty list leaves none to send.
            token = tokens.firstOrNull()?.pushToken ?: ""
            tokenType = tokens.firstOrNull()?.tokenType?.value ?: ""
            // Removing before posting debounces the upsert: three calls within one second produce
            // a single upsert carrying the last call's token.
            handler.removeCallbacks(delayUpdateRunnable)
            handler.postDelayed(delayUpdateRunnable, 1000)
            // Success here means only that the token was stored; the upsert result is never
            // reported to this callback.
            callback(true, null)
        }
    }

    /**
     * Attached to every client created in mqttConnect. connectionLost only notifies listeners; it
     * neither clears mqttConnection nor reconnects.
     */
    internal val connectionCallback = object : MqttCallback {
        override fun connectionLost(cause: Throwable?) {
            logger.w("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "connectionLost: $cause")
            notifyListeners { it.onDisconnect() }
        }

        override fun messageArrived(topic: String?, message: MqttMessage?) {
            // A null message is dropped; otherwise the topic and raw payload bytes are passed to
            // every message listener.
            message ?: return
            logger.d("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "messageArrived from $topic, id ${message.id}")
            notifyMessageListeners { it.onMessage(topic, message.payload) }
        }

        override fun deliveryComplete(token: IMqttDeliveryToken?) {}
    }

    /**
     * Only the foreground event key is handled, and the result of sendActiveMessage(true) is
     * discarded.
     */
    private val mEventSubscriber: M800EventSubscriber = object : M800EventSubscriber {
        override fun onEvent(key: String?, eventData: Any?) {
            if (key == "com.m800.base.event.is.app.in.foreground") {
                sendActiveMessage(true) { _, _ -> }
            }
        }
    }

    /**
     * Subscribes during construction, so a foreground event can arrive before any connect; without
     * a connected client, sendActiveMessage then changes nothing.
     */
    init {
        m800Logger = logger
        sharedEventBus.subscribe("com.m800.base.event.is.app.in.foreground", mEventSubscriber)
    }
}
