/*
 * Keeps one MQTT presence connection open for the logged-in user. connect asks the server, through
 * updateClient, for the user's topic, keys and region namespace. It then replays any pending call
 * notifications and tries each mqttSsl host of that region until one connects. After that it
 * subscribes to the personal, group, pub/sub and broadcast topics. Almost all network work runs as
 * coroutines on one single-thread executor, so connect, disconnect, token and device-info steps
 * share that thread, though they may interleave at suspension points; the ReentrantLock only
 * guards scheduling and field updates on the caller's thread. Listeners are held weakly and pruned
 * once collected, and foreground changes from the shared event bus become active/inactive actions
 * on the reply topic.
 */
package com.m800.sdk.core.internal.presence

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.m800.sdk.common.eventbus.M800Event
import com.m800.sdk.common.eventbus.M800EventBus
import com.m800.sdk.common.eventbus.M800EventSubscriber
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800BaseManager
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.logger.M800SubTag
import org.eclipse.paho.android.service.MqttAndroidClient
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.csd.M800ServerRegion
import com.m800.sdk.core.internal.network.mson.MSon
import com.m800.sdk.core.internal.network.mson.MSonConverter
import com.m800.sdk.core.internal.network.service.NotificationData
import com.m800.sdk.core.internal.network.service.NotificationService
import com.m800.sdk.core.internal.noti.M800PushToken
import com.m800.sdk.core.internal.remoteconfig.M800WhiteListFeature
import com.m800.sdk.core.util.LogUtils
import com.m800.sdk.core.util.deferize
import com.m800.sdk.core.util.M800ActivityStateMonitor
import com.m800.sdk.core.presence.TopicKey
import java.lang.ref.WeakReference
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.json.JSONArray
import org.json.JSONObject

/**
 * The logger of the last connection created; stays null until one is.
 */
internal var m800Logger: M800Logger? = null

/**
 * Building an instance has two side effects: it stores its logger in the top-level m800Logger, so
 * that variable follows the most recently created instance, and it subscribes to foreground events
 * on sharedEventBus.
 */
internal class MqttPresenceConnection(internal val context: Context,
                             internal val m800Context: M800Context,
                             internal val logger: M800Logger,
                             private val sharedEventBus: M800EventBus,
                             mson: MSon):
        PresenceConnection {

    internal var token: String = ""
    internal var tokenType: String = ""

    /**
     * Set to the foreground state after a successful connect and cleared by disconnect.
     * sendActiveMessage compares against it, so a foreground event that repeats the current state
     * publishes nothing.
     */
    internal var isActive: Boolean = false

    /**
     * These stay null until one of the update methods sets them. Each setter then calls
     * updateDeviceInfo, which sends a fresh client update to the server.
     */
    internal var passCodeLockEnabled: Boolean? = null
    internal var appLanguage: String? = null
    /**
     * internalUpdateToken compares this with the region currently resolved by the core. Any
     * difference, including null against a value, triggers a full disconnect and reconnect before
     * the token is sent.
     */
    internal var connectedRegion: String? = null

    internal var mockTopicKey: TopicKey? = null

    /**
     * Starts as a client with an empty server URI and client id. setMqttConnection replaces it,
     * and every subscribe, publish and disconnect goes through whatever client is stored here at
     * that moment.
     */
    internal var mqttConnection: MqttAndroidClient = MqttAndroidClient(context, "", "")

    /**
     * Weak references, so a listener that is never unregistered can still be collected. Cleared
     * entries are only pruned when the matching notify method next runs.
     */
    private val connectionListeners = mutableListOf<WeakReference<M800PresenceConnectionListener>>()
    private val messageListeners = mutableListOf<WeakReference<M800PresenceMessageListener>>()

    private val locker = ReentrantLock()

    /**
     * Keyed by full topic string. internalMqttConnect fills it before connecting, and disconnect,
     * or setTopicKey(null), empties it.
     */
    internal var topicKeyMap: MutableMap<String, TopicKey> = mutableMapOf()
    /**
     * Filled by subscribePubSubTopic. disconnect unsubscribes these topics but keeps the entries,
     * so the next internalMqttConnect subscribes them again.
     */
    internal var pubsubTopicKeyMap: MutableMap<String, TopicKey> = mutableMapOf()
    internal val controlMessageConverter: MSonConverter<ControlChannelMessage> = mson.getConverter(ControlChannelMessage::class.java)

    /**
     * Holds the latest list passed to updateTokenAsync or updateTokenSync. Each call replaces the
     * list rather than merging into it, and internalUpdateToken reads it when the request body is
     * built.
     */
    private var pushData: List<M800PushToken> = emptyList()

    init {
        m800Logger = logger
    }

    /**
     * The lock only covers scheduling the connect coroutine. The callback fires later on the
     * connection executor thread, and a second connect queued behind the first will find
     * isConnected true and report "Already connected".
     */
    override fun connect(callback: (Boolean?, Throwable?) -> Unit) {
        logger.i("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "connect")
        locker.withLock {
            logger.i("M800MQTT", "Try to connect presence")
            internalConnect(callback)
        }
    }

    /**
     * The core and login checks run synchronously under the lock, so those failures reach the
     * callback on the caller's thread. The server update runs on the executor, and a response code
     * of 0 counts as success.
     */
    private fun updateDeviceInfo(callback: (Boolean?, Throwable?) -> Unit) {
        logger.i("M800MQTT", "updateDeviceInfo")
        locker.withLock {
            val sdk = M800BaseManager.getInstance(m800Context.provision.serviceName)
            if (sdk == null) {
                logger.e("M800MQTT", "updateDeviceInfo no sdk initialized")
                callback(false, M800ApiErrorException(M800Error.INVALID_DATA, "M800Core is not initialized"))
                return
            }

            val eid = sdk.m800AuthenticationManager.currentUser?.eId

            if (eid == null) {
                logger.e("M800MQTT", "updateDeviceInfo no login user")
                callback(false, M800ApiErrorException(M800Error.NO_LOGIN_USER))
                return
            }
            // Each call creates a fresh scope on the shared single-thread dispatcher. Nothing
            // shown cancels these scopes; they end when their block finishes.
            CoroutineScope(connectionExecutor.asCoroutineDispatcher()).launch {
                try {
                    val response = updateClient(sdk, eid)
                    if (response.code != 0) {
                        logger.e("M800MQTT", "updateDeviceInfo updateClient error code: ${response.code}, cid: ${response.cid}")
                        callback(false, M800ApiErrorException(M800Error.NETWORK_ERROR, response.message, response.code))
                    } else {
                        logger.i("M800MQTT", "updateDeviceInfo ok")
                        callback(true, null)
                    }
                } catch (e: Exception) {
                    logger.errorException("M800MQTT", "updateDeviceInfo error", e)
                    callback(false, e)
                }
            }
        }
    }

    /**
     * Teardown runs in a fixed order: unsubscribe the personal, group and broadcast topics, clear
     * topicKeyMap, unsubscribe pub/sub topics while keeping their entries, wait for
     * notifyCloseFinished, then close the client. If the client is already disconnected it reports
     * success and touches no map.
     */
    override fun disconnect(callback: (Boolean?, Throwable?) -> Unit) {
        logger.i("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "disconnect")
        locker.withLock {
            CoroutineScope(connectionExecutor.asCoroutineDispatcher()).launch {
                if (!isConnected) {
                    logger.i("M800MQTT", "disconnect mqtt is disconnected")
                    callback(true, null)
                    return@launch
                }
                // Iterates over a copy because each unsubscribe suspends on the shared executor.
                // Other queued work could change topicKeyMap during that wait.
                LinkedHashMap(topicKeyMap).values.forEach { topicKey ->
                    topicKey.topic?.let {
                        mqttUnsubscribe(mqttConnection, it)
                    }
                }
                topicKeyMap.clear()
                pubsubTopicKeyMap.values.forEach { topicKey ->
                    topicKey.topic?.let {
                        mqttUnsubscribe(mqttConnection, it)
                    }
                }
                deferize<Unit> { notifyCloseFinished(this@MqttPresenceConnection, it) }.await()

                try {
                    // Waits up to 10,000 ms for the broker disconnect. Any exception, not only a
                    // timeout, is reported as a "timeout" network error, and isActive is cleared
                    // on both paths.
                    mqttConnection.disconnect()?.waitForCompletion(10_000)
                    isActive = false
                    callback(true, null)
                } catch (e: Exception) {
                    isActive = false
                    callback(false, M800ApiErrorException(M800Error.NETWORK_ERROR, "timeout"))
                }
            }
        }
    }

    override fun updateAppLanguage(newAppLanguage: String, callback: (Boolean?, Throwable?) -> Unit) {
        logger.i("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "updateAppLanguage: $newAppLanguage")
        appLanguage = newAppLanguage
        updateDeviceInfo(callback)
    }

    override fun updatePassCodeLockEnabled(enabled: Boolean, callback: (Boolean?, Throwable?) -> Unit) {
        logger.i("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "updatePassCodeLockEnabled: $enabled")
        passCodeLockEnabled = enabled
        updateDeviceInfo(callback)
    }

    override fun updateDeviceInfo(language: String, enabled: Boolean, callback: (Boolean?, Throwable?) -> Unit) {
        logger.i("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "updateDeviceInfo " +
                " updateAppLanguage: $language updatePassCodeLockEnabled: $enabled")
        appLanguage = language
        passCodeLockEnabled = enabled
        updateDeviceInfo(callback)
    }

    /**
     * Debounces token updates. Each call cancels the pending runnable and posts a new one one
     * second out, so three calls 200 ms apart lead to a single update one second after the last
     * call. The callback reports true at once, before any network request.
     */
    override fun updateTokenAsync(tokens: List<M800PushToken>, callback: (Boolean?, Throwable?) -> Unit) {
        logger.i("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "updateTokenAsync")
        locker.withLock {
            pushData = tokens
            handler.removeCallbacks(delayUpdateRunnable)
            handler.postDelayed(delayUpdateRunnable, 1000)
            callback(true, null)
        }
    }

    /**
     * Unlike updateTokenAsync, this starts the update immediately, and the callback carries the
     * server's actual result.
     */
    override fun updateTokenSync(tokens: List<M800PushToken>, callback: (Boolean?, Throwable?) -> Unit) {
        logger.i("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "updateTokenSync")
        locker.withLock {
            pushData = tokens
            internalUpdateToken(callback)
        }
    }

    /**
     * Takes no lock. Missing core, login or notification service reports null with an error, and
     * otherwise the enqueued Retrofit call delivers its result asynchronously through
     * RevokeTokenCallback.
     */
    override fun revokeToken(callback: (Boolean?, Throwable?) -> Unit) {
        CoroutineScope(connectionExecutor.asCoroutineDispatcher()).launch {
            logger.i("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "revokeToken")
            val sdk = M800BaseManager.getInstance(m800Context.provision.serviceName)
            if (sdk == null) {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "M800Core is not initialized"))
                return@launch
            }

            val eid = sdk.m800AuthenticationManager.currentUser?.eId
            if (eid == null) {
                callback(null, M800ApiErrorException(M800Error.NO_LOGIN_USER))
                return@launch
            }

            val service = (sdk as M800InternalCore).getRetrofitService(NotificationService::class.java)
            if (service == null) {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
                return@launch
            }

            val call = service.revokeToken(eid, sdk.deviceId)
            call.enqueue(RevokeTokenCallback(callback,  this@MqttPresenceConnection, m800Context))

        }
    }

    /**
     * Any exception thrown while reading the client's state is read as not connected.
     */
    override val isConnected: Boolean
        get() = try {
            mqttConnection.isConnected
        } catch (e: Exception) {
            false
        }

    /**
     * Publishes to the reply topic with the retained flag false. Bytes are logged as hex only when
     * sensitive logging is allowed, so {1, -1} logs as "0x01 0xFF"; otherwise only the array's
     * identity string is logged, not its contents.
     */
    fun sendMessage(bytes: ByteArray, qos: Int = 0, callback: (Boolean?, Throwable?)->Unit) {
        if (M800Logger.isSensitiveDataLoggable()) {
            logger.i("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "sendMessage data: ${bytes.joinToString(" ") { b -> "0x%02X".format(b) }}, qos: $qos")
        } else {
            logger.i("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "sendMessage bytes: $bytes, qos: $qos")
        }

        // getReplyTopic returns an empty string when no core or no logged-in user is found, and
        // the publish still goes to that topic.
        mqttConnection.publish(getReplyTopic(), bytes, qos, false, null, object: IMqttActionListener {
            override fun onSuccess(asyncActionToken: IMqttToken?) {
                logger.i("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "sendMessage onSuccess")
                callback(true, null)
            }

            override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                exception?.also {
                    logger.errorException("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "sendMessage onFailure", it)
                }
                callback(null, exception!!)
            }
        })
    }

    /**
     * Sends one JSON object of the form {"nid","ts","act"}, with QoS 1 by default. Any exception
     * from building or publishing is caught and reported as the not-connected error.
     */
    internal fun sendMessageAction(nid: String, ts: Long, act: String, qos: Int = 1,
                                  callback: (Boolean?, Throwable?)->Unit) {
        try {
            if (!isConnected) {
                callback(false, M800ApiErrorException(M800Error.NETWORK_ERROR, SERVER_NOT_CONNECTED))
                return
            }

            val msg = JSONObject().apply {
                this.put("nid", nid)
                this.put("ts", ts)
                this.put("act", act)
            }.toString()

            logger.i("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "MQTT message sent: $msg")
            sendMessage(msg.toByteArray(), qos, callback)
        } catch (e: Exception) {
            logger.errorException("M800MQTT", "send message fail", e)
            callback(false, M800ApiErrorException(M800Error.NETWORK_ERROR, SERVER_NOT_CONNECTED))
        }
    }

    /**
     * Packs every action into one JSON array and sends it as a single publish. For example,
     * [("n1", 5, "read")] becomes [{"nid":"n1","ts":5,"act":"read"}], and an empty list sends
     * "[]". Unlike sendMessageAction, exceptions here are not caught and reach the caller.
     */
    internal fun sendMessagesAction(actions: List<Triple<String, Long, String>>, qos: Int = 1,
                                   callback: (Boolean?, Throwable?)->Unit) {
        if (!isConnected) {
            callback(false, M800ApiErrorException(M800Error.NETWORK_ERROR, SERVER_NOT_CONNECTED))
            return
        }

        val listMsg = JSONArray()

        actions.forEach {
            val json = JSONObject().apply {
                this.put("nid", it.first)
                this.put("ts", it.second)
                this.put("act", it.third)
            }

            listMsg.put(json)
        }

        val msg = listMsg.toString()

        logger.i("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "MQTT message sent: $msg")
        sendMessage(msg.toByteArray(), qos, callback)
    }

    /**
     * Duplicates are detected with equals on the live referents. A listener whose earlier
     * reference was already collected can therefore be added again.
     */
    override fun registerConnectionListener(listener: M800PresenceConnectionListener) {
        if (connectionListeners.none { it.get() == listener }) {
            connectionListeners.add(WeakReference(listener))
        }
    }

    /**
     * Removes only the first entry whose referent equals the listener.
     */
    override fun unregisterConnectionListener(listener: M800PresenceConnectionListener) {
        val item = connectionListeners.find { it.get() == listener }
        item?.let {
            connectionListeners.remove(it)
        }
    }

    override fun registerMessageListener(listener: M800PresenceMessageListener) {
        if (messageListeners.none { it.get() == listener }) {
            messageListeners.add(WeakReference(listener))
        }
    }

    override fun unregisterMessageListener(listener: M800PresenceMessageListener) {
        val item = messageListeners.find { it.get() == listener }
        item?.let {
            messageListeners.remove(it)
        }
    }

    /**
     * Does nothing when the feature is off, when disconnected, or before a group key has arrived,
     * since pubSubPayloadKey is only set when updateClient returned a group. The map entry is
     * written immediately, but the subscribe runs later on the executor.
     */
    override fun subscribePubSubTopic(fullTopic: String) {
        if (!isMqttPubSubEnable()) {
            return
        }
        if (!isConnected) {
            return
        }

        pubSubPayloadKey?.let {
            pubsubTopicKeyMap[fullTopic] = genGroupTopicKey(fullTopic, it)
            CoroutineScope(connectionExecutor.asCoroutineDispatcher()).launch {
                mqttSubscribe(mqttConnection, fullTopic)
                logger.i("subscribePubSubTopic topic: $fullTopic")
            }
        }
    }

    /**
     * The entry is removed at once, and the broker unsubscribe is queued on the executor behind
     * any earlier work.
     */
    override fun unsubscribePubSubTopic(fullTopic: String) {
        if (!isMqttPubSubEnable()) {
            return
        }
        if (!isConnected) {
            return
        }
        pubsubTopicKeyMap.remove(fullTopic)
        CoroutineScope(connectionExecutor.asCoroutineDispatcher()).launch {
            mqttUnsubscribe(mqttConnection, fullTopic)
            logger.i("unsubscribePubSubTopic topic: $fullTopic")
        }
    }

    /**
     * Taken from group_key in internalMqttConnect and used to build pub/sub topic keys. It stays
     * null if the server never returned a group.
     */
    private var pubSubPayloadKey: String? = null

    /**
     * Walks the region's mqttSsl servers one at a time. A failed host is removed from the region,
     * so the next lookup returns a different one. For hosts A and B, where A fails and B connects,
     * A is dropped and the result is true. If no host was available from the start, it returns
     * false without refreshing.
     */
    private suspend fun mqttConnect(eid: String, region: M800ServerRegion, sdk: M800Base): Boolean {
        logger.i("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "mqttConnect")

        var host: String? = region.getServer("mqttSsl")?.url ?: return false
        logger.i("M800MQTT", "mqttConnect init host: $host")

        while (host != null) {
            val connected = deferize<Boolean> {
                // The block takes the host wrapped in a Ref.ObjectRef and reports through its
                // callback whether the connection came up; deferize turns that callback into a
                // value this loop awaits.
                MqttConnectIsConnectedBlock(eid, this@MqttPresenceConnection, Ref.ObjectRef<String>().apply { element = host })(it)
            }.await()
            LogUtils.sendLog(logger, LogUtils.LogType.INFO, LogUtils.LogState.MQTT_CONNECTED,"{$host}")

            if (connected) {
                return true
            }

            region.removeServer("mqttSsl", host)
            host = region.getServer("mqttSsl")?.url
            logger.i("M800MQTT", "mqttConnect update host: $host")
        }

        // Reached only after every host failed. It forces a region refresh so that a later connect
        // can see a new server list.
        logger.w("M800MQTT", "Force refresh CSD")
        (sdk as M800InternalCore).getRegion(context, true)

        return false
    }

    /**
     * Iterates over a snapshot, so a notifier may register or unregister listeners without
     * disturbing the loop. References found cleared are removed afterwards.
     */
    internal fun notifyListeners(notifier:(M800PresenceConnectionListener)->Unit) {
        val localConnectionListeners = connectionListeners.toList()

        val expiredListeners = mutableListOf<WeakReference<M800PresenceConnectionListener>>()
        localConnectionListeners.forEach { listener ->
            listener.get()?.also {
                notifier(it)
            } ?: expiredListeners.add(listener)
        }

        expiredListeners.forEach {
            connectionListeners.remove(it)
        }
    }

    private fun notifyMessageListeners(notifier: (M800PresenceMessageListener) -> Unit) {
        val localMessageListeners = messageListeners.toList()

        val expiredListeners = mutableListOf<WeakReference<M800PresenceMessageListener>>()
        localMessageListeners.forEach { listener ->
            listener.get()?.also {
                notifier(it)
            } ?: expiredListeners.add(listener)
        }

        expiredListeners.forEach {
            messageListeners.remove(it)
        }
    }

    private suspend fun mqttSubscribe(connection: MqttAndroidClient, topic: String) {
        logger.i("M800MQTT", "mqttSubscribe topic: $topic")
        deferize<Unit> { MqttSubscribeBlock(connection, topic, this@MqttPresenceConnection)(it) }.await()
    }

    /**
     * Publishes {"topic","ts","act":"created"} at QoS 1 to the reply topic and does not wait for
     * completion. Nothing is sent if connection is null.
     */
    @Suppress("SameParameterValue")
    private fun sendSubscribeAck(connection: MqttAndroidClient?, topic: String, ts: Long) {
        logger.i("M800MQTT", "sendSubscribeAck topic: $topic")
        val ackMessage = JSONObject().apply {
            this.put("topic", topic)
            this.put("ts", ts)
            this.put("act", "created")
        }.toString()

        logger.d("M800MQTT", "mqtt send ack $ackMessage")
        connection?.publish(getReplyTopic(), ackMessage.toByteArray(), 1, false)
    }

    private suspend fun mqttUnsubscribe(connection: MqttAndroidClient, topic: String) {
        deferize<Unit> { MqttUnsubscribeBlock(connection, topic, this@MqttPresenceConnection)(it) }.await()
    }

    /**
     * The first callback value tells failures apart: null for a missing core, missing user,
     * already connected or a nonzero server code; false for missing result data or any exception,
     * including a failed MQTT connect. Connection listeners are notified only on success, before
     * the callback fires.
     */
    private fun internalConnect(callback: (Boolean?, Throwable?) -> Unit) {
        logger.i("M800MQTT", "internalConnect")
        CoroutineScope(connectionExecutor.asCoroutineDispatcher()).launch {
            try {
                val sdk = M800BaseManager.getInstance(m800Context.provision.serviceName)
                if (sdk == null) {
                    logger.e("M800MQTT", "  No sdk initialized")
                    callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "M800Core is not initialized"))
                    return@launch
                }

                val eid = sdk.m800AuthenticationManager.currentUser?.eId

                if (eid == null) {
                    logger.e("M800MQTT", "  No login user")
                    callback(null, M800ApiErrorException(M800Error.NO_LOGIN_USER))
                    return@launch
                }

                if (isConnected) {
                    logger.i("M800MQTT", "  Already connected")
                    callback(null, M800ApiErrorException(M800Error.NETWORK_ERROR, "Already connected"))
                    return@launch
                }

                val response = updateClient(sdk, eid)

                if (response.code != 0) {
                    logger.e("M800MQTT", "Request topic fail. ${response.code} / ${response.cid}")
                    callback(null, M800ApiErrorException(M800Error.NETWORK_ERROR, response.message, response.code))
                } else {
                    val result = response.result

                    if (result == null) {
                        logger.e("M800MQTT", "internalConnect updateClient result is null")
                        callback(false, M800ApiErrorException(M800Error.NETWORK_ERROR, "No result in mqtt connect"))
                        return@launch
                    }

                    val touchNameSpace = result.region
                    if (touchNameSpace == null) {
                        logger.e("M800MQTT", "internalConnect updateClient result touchNameSpace is null")
                        callback(false, M800ApiErrorException(M800Error.NETWORK_ERROR, "No result namespace in mqtt connect"))
                        return@launch
                    }

                    val region = (sdk as M800InternalCore).getRegionByNameSpace(touchNameSpace)
                    if (region == null) {
                        logger.e("M800MQTT", "internalConnect updateClient result region is null")
                        callback(false, M800ApiErrorException(M800Error.NETWORK_ERROR, "No region in mqtt connect"))
                        return@launch
                    }

                    LogUtils.sendLog(logger, LogUtils.LogType.INFO, LogUtils.LogState.MQTT_TOUCH,"{$touchNameSpace}")

                    // Pending call notifications are fetched over HTTP before the MQTT link
                    // exists. Each nid handled here is recorded by isDuplicateNid, so the same nid
                    // passing that check later is skipped.
                    processCallNotification(sdk, eid)

                    internalMqttConnect(eid, result, region, sdk)

                    notifyListeners(ConnectedNotifier)
                    logger.i("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "Presense connect ok")
                    callback(true, null)
                }
            } catch (e: Exception) {
                logger.errorException("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "Presense connect fail", e)
                callback(false, e)
            }

        }

    }


    /**
     * Builds the current UTC offset, including daylight saving, as ±HH:MM. For +19,800,000 ms:
     * 19,800,000 / 3,600,000 = 5 and (19,800,000 / 60,000) % 60 = 30, giving "+05:30". For
     * -12,600,000 ms the parts are -3 and -30, and abs turns them into "-03:30".
     */
    internal fun getCurrentTimezoneOffset(): String {

        val tz = TimeZone.getDefault()
        val cal = GregorianCalendar.getInstance(tz)
        val offsetInMillis = tz.getOffset(cal.timeInMillis)

        val offsetText = String.format("%02d:%02d", abs(offsetInMillis / 3600000), abs((offsetInMillis / 60000) % 60))

        return (if (offsetInMillis >= 0) "+" else "-") + offsetText
    }


    /**
     * A region change is handled before the token is sent: it disconnects and reconnects through
     * the token-update helpers. The body maps each pushType.value to its token, so a later token
     * of the same type overwrites an earlier one, and an empty list sends "{}". A nonzero response
     * code reports null with the server message.
     */
    private fun internalUpdateToken(callback: (Boolean?, Throwable?) -> Unit) {
        CoroutineScope(connectionExecutor.asCoroutineDispatcher()).launch {
            try {
                val sdk = M800BaseManager.getInstance(m800Context.provision.serviceName)
                if (sdk == null) {
                    logger.e("M800MQTT", "internalUpdateToken no sdk initialized")
                    callback(false, M800ApiErrorException(M800Error.INVALID_DATA, "M800Core is not initialized"))
                    return@launch
                }

                val eid = sdk.m800AuthenticationManager.currentUser?.eId

                if (eid == null) {
                    logger.e("M800MQTT", "internalUpdateToken no login user")
                    callback(false, M800ApiErrorException(M800Error.NO_LOGIN_USER))
                    return@launch
                }

                // Avoid region changed but mqtt connection not changed.
                // Need to reconnect mqtt when region changed.
                val region = (sdk as M800InternalCore).getRegion(context)
                if (region?.region != connectedRegion) {
                    logger.w("M800MQTT", "The region changed! will reconnect MQTT")
                    deferize<Unit> { disconnectForTokenUpdate(this@MqttPresenceConnection, it) }.await()
                    deferize<Unit> { connectForTokenUpdate(this@MqttPresenceConnection, it) }.await()
                }

                val mediaType = "application/json".toMediaTypeOrNull()
                val jsonObject = JSONObject()
                pushData.forEach {
                    logger.i("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "updateToken ${it.pushType.name}:${it.pushToken}")
                    jsonObject.put(it.pushType.value, it.pushToken)
                }

                val jsonString = jsonObject.toString()
                val requestBody = RequestBody.create(mediaType, jsonString)

                // sendUpdateToken reports an ApiResponse through its callback, and this line
                // suspends until that response arrives.
                val response: ApiResponse<Unit> = deferize<ApiResponse<Unit>> { sendUpdateToken(sdk, eid, this@MqttPresenceConnection, requestBody, it) }.await()
                if (response.code != 0) {
                    callback(null, M800ApiErrorException(M800Error.NETWORK_ERROR, response.message, response.code))
                    return@launch
                }

                callback(true, null)
            } catch (e: Exception) {
                callback(false, e)
            }

        }
    }

    /**
     * Requires topic and expiredTime in the result, because !! throws and internalConnect catches
     * that as a failure. group_key must also be present whenever group is. The maps are filled
     * before the broker connect, so their entries remain even if no host connects.
     */
    private suspend fun internalMqttConnect(eid: String, result: NotificationData.UpdateClientResult, region: M800ServerRegion, sdk: M800Base) {
        logger.i("M800MQTT", "internalMqttConnect")

        val topicName = result.topic!!

        // The personal topic expires at the server's expiredTime. The group and broadcast entries
        // below instead get one year from now.
        topicKeyMap.put(topicName, TopicKey(result.topic!!, result.key, Date(result.expiredTime!!), false))
        logger.i("M800MQTT", "internalMqttConnect TopicKey: ${topicKeyMap.get(topicName)}")

        val group = result.group
        if (group != null) {
            val groupTopic = "service/${group}"
            topicKeyMap.put(groupTopic, TopicKey(groupTopic, result.group_key!!, Date(Date().time + TimeUnit.DAYS.toMillis(365)), true))
            logger.i("M800MQTT", "internalMqttConnect group TopicKey: ${topicKeyMap.get(groupTopic)}")

            pubSubPayloadKey = result.group_key
            logger.i("M800MQTT", "internalMqttConnect pubsub payload key: ${result.group_key}")
        }

        topicKeyMap["service/all"] = TopicKey("service/all", null, Date(Date().time + TimeUnit.DAYS.toMillis(365)), true)
        logger.i("M800MQTT", "internalMqttConnect MqttConnect ALL_TOPIC: ${topicKeyMap.get("service/all")}")

        // Throws on failure, so the exception reaches internalConnect's catch. The subscriptions
        // below are then never attempted.
        val connected = mqttConnect(eid, region, sdk)
        if (!connected) {
            logger.e("M800MQTT", "internalMqttConnect connection not connected")
            throw M800ApiErrorException(M800Error.NETWORK_ERROR, "Can not create mqtt connection")
        }

        // Subscribes in this order: the personal topic followed by its ack, the group topic, any
        // pub/sub topics kept from before, then service/all. Each step awaits the previous one.
        mqttSubscribe(mqttConnection, result.topic!!)
        sendSubscribeAck(mqttConnection, result.topic!!, result.ts)

        result.group?.also {
            val groupTopic = "service/${it}"
            mqttSubscribe(mqttConnection, groupTopic)
        }
        pubsubTopicKeyMap.values.forEach { topicKey ->
            topicKey.topic?.let {
                mqttSubscribe(mqttConnection, it)
            }
        }

        mqttSubscribe(mqttConnection, "service/all")
        // Records the foreground state without publishing anything. A later foreground event is
        // compared against this value.
        isActive = M800ActivityStateMonitor.isAppOnForeground()
        logger.i("M800MQTT", "internalMqttConnect isActive: $isActive")
        logger.d("M800MQTT", "Start timer for heartbeat")
    }

    /**
     * Releases the Android resources registered by the MQTT client.
     */
    internal fun unregisterReceiver() {
        mqttConnection.unregisterResources()
    }

    private suspend fun updateClient(sdk: M800Base, eid: String): ApiResponse<NotificationData.UpdateClientResult> {
        logger.i("M800MQTT", "updateClient")
        return updateClientRequest(sdk as M800InternalCore, this, eid, sdk)
    }

    /**
     * A null or empty list from the fetch ends processing quietly.
     */
    private suspend fun processCallNotification(sdk: M800Base, eid: String) {
        logger.i("M800MQTT", "processCallNotification")

        val notificationList = getCallNotification(sdk, eid)

        if (notificationList.isNullOrEmpty()) {
            logger.i("M800MQTT", "processCallNotification notificationList is null or empty")
            return
        }
        notificationList.forEach {
            processNotification(it)
        }
    }

    private suspend fun getCallNotification(sdk: M800Base, eid: String): List<ControlChannelMessage>? {
        logger.i("M800MQTT", "getCallNotification")
        return deferize<List<ControlChannelMessage>?> { fetchCallNotification(sdk, eid, this@MqttPresenceConnection, it) }.await()
    }

    /**
     * Notifications without a nid, or with a nid already seen, are dropped. A nid is recorded even
     * when the type is null, so a later copy with a type is also skipped.
     */
    private fun processNotification(notification: ControlChannelMessage) {
        logger.i("M800MQTT","processNotification notification: $notification")

        val nid = notification.nid
        if (nid.isNullOrEmpty()) return

        // Skip notifications that were already handled.
        if (isDuplicateNid(nid)) return

        val type = notification.type
        if (type != null) {
            notifyMessageReceived(type, notification)
        }
    }

    /**
     * A FIFO of at most 400 nids. At 400 entries a new nid first evicts the oldest, so the size
     * stays 400, and contains scans the whole queue.
     */
    private val recentNids = ConcurrentLinkedQueue<String>()
    internal fun isDuplicateNid(nid: String): Boolean {
        if (recentNids.contains(nid)) {
            logger.i("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "isDuplicateNid ignore nid: $nid. Already handled")
            return true
        }

        //Only record a fixed-length nids in recent 400 to prevent oversized
        if (recentNids.size >= 400) recentNids.poll()
        recentNids.add(nid)

        return false
    }

    internal fun notifyMessageReceived(type: String, notification: ControlChannelMessage) {
        notifyMessageListeners { MqttNotifyMessageBlock(type, notification)(it) }
    }

    /**
     * Builds "reply/<eid>/<deviceId>"; for example, eid "u1" and deviceId "d9" give "reply/u1/d9".
     * It returns an empty string when no core or no logged-in user exists.
     */
    private fun getReplyTopic(): String {
        var ret = ""
        M800BaseManager.getInstance(m800Context.provision.serviceName)?.let {
            val deviceId = it.deviceId
            val eid = it.m800AuthenticationManager.currentUser?.eId
            if (eid != null) {
                ret = "reply/${eid}/$deviceId"
            }
        }

        return ret
    }

    private val SERVER_NOT_CONNECTED = "Server is not connected"
    /**
     * This single thread backs every coroutine in the class, so their steps never run in parallel.
     */
    private val connectionExecutor = Executors.newSingleThreadExecutor()
    /**
     * Main-looper handler used only for the delayed token update.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * While disconnected, it re-posts itself every second until the connection is up, then runs
     * the update once. updateTokenAsync removes any pending copy before posting a new one.
     */
    private val delayUpdateRunnable = object : Runnable {
        override fun run() {
            if (isConnected) {
                internalUpdateToken(DelayUpdateRunnableCallback(this@MqttPresenceConnection))
            } else {
                handler.postDelayed(this, 1000)
            }
        }
    }

    /**
     * Keep-alive is 10 seconds, the Paho unit. A persistent session asks the broker to keep
     * subscriptions and queued QoS 1 and 2 messages for the same client id across reconnects.
     */
    internal val mqttOptions = MqttConnectOptions().apply {
        keepAliveInterval = 10
        isCleanSession = false
    }

    /**
     * The same state reports success without sending anything. A changed state is only applied and
     * published while connected, with an empty nid; otherwise isActive keeps its old value for the
     * next comparison.
     */
    private fun sendActiveMessage(isActive: Boolean, callback: (Boolean?, Throwable?) -> Unit) {
        locker.withLock {
            if (this.isActive == isActive) {
                logger.d("M800MQTT", "The active state is not changed")
                callback(true, null)
                return
            }

            if (isConnected) {
                this.isActive = isActive
                val act = if (isActive) "active" else "inactive"
                sendMessageAction("", Date().time, act, callback = callback)
            }
        }
    }

    /**
     * Pub/sub topic keys get a one-year expiry from the moment of creation, like the group topic.
     */
    private fun genGroupTopicKey(topic: String, key: String) =
            TopicKey(topic, key, Date(Date().time + TimeUnit.DAYS.toMillis(365)), true).also {
                logger.i("genGroupTopicKey group TopicKey: $it")
            }

    internal val connectionCallback = MqttPresenceConnectionCallback(this)

    /**
     * Reacts only to the foreground topic. Its value is cast directly to Boolean, so a value of
     * any other type throws here.
     */
    private val mEventSubscriber : M800EventSubscriber = object : M800EventSubscriber {
        override fun onHandleEvent(event: M800Event<*>) {
            val topic = event.topic
            if (topic == "com.m800.base.event.is.app.in.foreground") {
                logger.i("M800MQTT", "receive EVENT_IS_APP_IN_FOREGROUND event")
                val isForeground = event.value as Boolean
                logger.i("M800MQTT", "is app in foreground updated isAppInForeground: $isForeground")
                sendActiveMessage(isForeground, ActiveMessageErrorHandler(this@MqttPresenceConnection))
            }
        }
    }

    /**
     * Property initializers and init blocks run in source order, so this subscription happens
     * after mEventSubscriber above has been assigned.
     */
    init {
        sharedEventBus.subscribe("com.m800.base.event.is.app.in.foreground", mEventSubscriber)
    }

    fun setMqttConnection(connection: MqttAndroidClient) {
        mqttConnection = connection
    }

    /**
     * Passing null also empties topicKeyMap; a non-null key leaves the map as it is.
     */
    fun setTopicKey(key: TopicKey?) {
        mockTopicKey = key
        if (key == null) {
            topicKeyMap.clear()
        }
    }

    /**
     * Reads the default core instance rather than the one resolved by service name. It falls back
     * to the feature's default when that core or its remote config is missing.
     */
    internal fun isMqttPubSubEnable(): Boolean {
        val core = M800BaseManager.getDefaultInstance() as? M800InternalCore
        core?.remoteConfigManager?.isFeatureEnable(M800WhiteListFeature.MQTT_PUB_SUB)?.let {
            return it.value
        }
        return M800WhiteListFeature.MQTT_PUB_SUB.defaultValue
    }

}
