/*
 * Receives notifications by two paths and sends both through one dedupe cache before dispatching
 * them to the listeners registered for their type: MQTT messages come from the presence
 * connection, and push JSON comes through handlePushNotification. The push path parses the payload
 * and acknowledges token checks. It then batches received nids into a delayed gotPush report,
 * drops expired pushes and rebuilds the rest as a ControlChannelMessage, so both paths end in
 * internalHandleNotification. Recent nids live in a bounded queue mirrored to preferences, so the
 * dedupe check also covers nids stored in an earlier run. Each listener's policy decides whether a
 * notification is too old, and whether it is delivered at once or batched by
 * NotificationBufferHelper.
 */
package com.m800.sdk.core.internal.noti

import android.content.Context
import com.m800.sdk.core.internal.M800BaseManager
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.logger.M800SubTag
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.mson.MSon
import com.m800.sdk.core.internal.network.service.NotificationData
import com.m800.sdk.core.internal.network.service.NotificationService
import com.m800.sdk.core.internal.presence.ControlChannelMessage
import com.m800.sdk.core.internal.presence.M800PresenceMessageListener
import com.m800.sdk.core.internal.presence.PresenceConnection
import com.m800.sdk.core.internal.util.Types
import java.lang.ref.WeakReference
import java.util.Date
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

private const val KEY_ENABLE_THIRD_PARTY_PUSH = "third_party_push"
private const val PEFF_KEY_MQTT_NID = "pref_mqtt_nid_cache"
private const val TYPE_TOKEN_CHECK = "token_check"
/**
 * Cap on the dedupe queue; once it is reached, each new nid evicts the oldest one.
 */
private const val MAX_RECENT_NIDS_COUNT = 400

class M800NotificationManagerImpl(
    internal val m800Context: M800Context,
    private val presenceConnection: PresenceConnection,
    internal val logger: M800Logger
) :
    M800NotificationManager {

    internal val TAG = M800NotificationManagerImpl::class.java.simpleName
    internal val notificationBufferHelper = NotificationBufferHelper()

    /**
     * Per type, the registered listeners held by weak reference together with their policies.
     * Every access is guarded by synchronized(listeners), and entries whose listener has been
     * collected are pruned in notifyListener.
     */
    private val listeners =
        mutableMapOf<String, MutableList<Pair<WeakReference<M800NotificationListener>, M800NotificationPolicy>>>()
    /**
     * Turns a push JSONObject into a Map<String, Any>; handlePushNotification stops if this
     * converter or its result is null.
     */
    private val mapConverter = MSon.Builder().build()
        .getConverter<Map<String, Any>>(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.java
            )
        )
    /**
     * Recent nids in arrival order with the oldest at the head; changed only in isAlreadyHandled
     * under the instance lock and mirrored to preferences.
     */
    private val recentNids: ConcurrentLinkedQueue<String> = ConcurrentLinkedQueue()
    /**
     * While this job is active, further nids are appended to gotPushNidList instead of starting
     * another job; both fields are guarded by the instance lock.
     */
    private var gotPushJob: Job? = null
    private var gotPushNidList = mutableListOf<String>()
    private val presenseMessageListener = object : M800PresenceMessageListener {
        override fun onMessageReceived(type: String, data: ControlChannelMessage) {
            logger.i(
                TAG + "-" + M800SubTag.PUSH_NOTIFICATION,
                "onMessageReceived type: $type, data: $data"
            )
            // MQTT messages without a nid are dropped. The dedupe cache is shared with the push
            // path, so a nid that arrives both ways is delivered only once.
            val nid = data.nid ?: return
            if (!isAlreadyHandled(nid)) {
                internalHandleNotification(type, data, M800NotificationSource.MQTT)
            }
        }
    }

    /**
     * Loading the cache before registering the listener means the first MQTT message is already
     * checked against nids saved earlier.
     */
    init {
        loadRecentNidsCache()
        presenceConnection.registerMessageListener(presenseMessageListener)
    }

    /**
     * This and the next four calls forward to the presence connection and map its nullable result
     * with == true, so a null result is reported as false.
     */
    override fun updatePushTokenAsync(
        tokens: List<M800PushToken>,
        callback: (Boolean, Throwable?) -> Unit
    ) {
        presenceConnection.updateTokenAsync(tokens) { result, e -> callback(result == true, e) }
    }

    override fun updatePushTokenSync(
        tokens: List<M800PushToken>,
        callback: (Boolean, Throwable?) -> Unit
    ) {
        presenceConnection.updateTokenSync(tokens) { result, e -> callback(result == true, e) }
    }

    override fun updateAppLanguage(language: String, callback: (Boolean, Throwable?) -> Unit) {
        presenceConnection.updateAppLanguage(language) { result, e -> callback(result == true, e) }
    }

    override fun updatePassCodeLockEnabled(enabled: Boolean, callback: (Boolean, Throwable?) -> Unit) {
        presenceConnection.updatePassCodeLockEnabled(enabled) { result, e -> callback(result == true, e) }
    }

    override fun revokePushToken(callback: (Boolean, Throwable?) -> Unit) {
        presenceConnection.revokeToken { result, e -> callback(result == true, e) }
    }

    override fun handlePushNotification(data: JSONObject) {
        // Pushes are ignored unless the third_party_push flag in the preferences file of the same
        // name is true; a missing flag counts as enabled.
        val isEnableThirdPartyPush =
            m800Context.context.getSharedPreferences("third_party_push", Context.MODE_PRIVATE)
                .getBoolean("third_party_push", true)
        if (!isEnableThirdPartyPush) {
            logger.i(
                TAG,
                "handlePushNotification isEnableThirdPartyPush: $isEnableThirdPartyPush, data: $data"
            )
            return
        }

        val message: Map<String, Any> = mapConverter?.fromJsonValue(data) ?: run {
            logger.e(
                TAG,
                "handlePushNotification message is null, data: $data",
            )
            return
        }
        // The rest runs on the IO dispatcher, so this method returns before the push is processed
        // and reports no outcome to its caller.
        CoroutineScope(Dispatchers.IO).launch {
            val pushType = message["pushType"] as? String
            // cts and ttl arrive as strings; an empty or missing one becomes 0.
            val cts = (message["cts"] as? String)?.let {
                if(it.isEmpty()) {
                    return@let null
                }
                it.toLong()
            } ?: 0L
            if(M800Logger.isSensitiveDataLoggable()) {
                logger.i(
                    TAG,
                    "handlePushNotification message: $message",
                )
            } else {
                logger.i(
                    TAG,
                    "handlePushNotification pushType = $pushType, cts = $cts",
                )
            }

            // Processing stops unless there is a nid, a core instance for this service name, its
            // NotificationService and a pushType, checked in that order.
            val nid = message["nid"] as? String ?: return@launch
            val instance = M800BaseManager.getInstance(m800Context.provision.serviceName)
                ?: return@launch
            val service = (instance as M800InternalCore).getRetrofitService(NotificationService::class.java)
                ?: return@launch
            if (pushType == null) return@launch
            val ttl = (message["ttl"] as? String)?.let {
                if(it.isEmpty()) {
                    return@let null
                }
                it.toLong()
            } ?: 0L

            // A token check is only acknowledged to the server; it skips the gotPush report, the
            // dedupe cache and listener delivery.
            if (pushType == "token_check") {
                // Acknowledge the token check to the server.
                service.ackTokenCheck().enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
                    override fun onApiResponseResult(result: ApiResponse<Unit>?, throwable: Throwable?) {
                        logger.info("Ack token check, $throwable")
                    }
                })
                return@launch
            }

            // The receipt is reported before the data is parsed or checked for expiry, so expired
            // or unparsable pushes are still included in the gotPush report.
            postGotPush(service, nid)

            // Works on a mutable copy so string fields holding JSON can be replaced by nested maps
            // and lists.
            val data = message.toMutableMap()
            try {
                convertMapForFcmData(data)
            } catch (e: JSONException) {
                logger.warn("push type = $pushType, data could not be parsed: $e")
                return@launch
            }
            // cts is divided by 1,000,000 to reach milliseconds, as in internalHandleNotification,
            // and ttl is multiplied by 1000. For cts 2,000,000,000,000 and ttl "60", the deadline
            // is 2,000,000 + 60,000 = 2,060,000 ms, and the push is dropped once the current time
            // in milliseconds reaches that value.
            val remotePushSentDate: Date =
                cts.let { ctsInSeconds -> Date(ctsInSeconds) }
            val expiredMs: Long = ttl.let { ttlInSeconds -> ttlInSeconds * 1000 }
            val nowMs = Date().time
            // checking ONLY expired for remote push messages
            val expirationDate = (remotePushSentDate.time / 1000000) + expiredMs
            if (nowMs - expirationDate >= 0) {
                logger.info(" push type = $pushType, this push is expired")
                return@launch
            }

            // isAlreadyHandled also records the nid, so it is called only after every check that
            // can drop the push; a dropped push therefore does not block a later copy with the
            // same nid.
            if (!isAlreadyHandled(nid)) {
                val dataObj = ControlChannelMessage().also {
                    it.type = pushType
                    it.nid = nid
                    it.cts = cts
                    it.data = data.toMap()
                }
                internalHandleNotification(pushType, dataObj, M800NotificationSource.FCM)
            }
        }
    }

    /**
     * Batches received nids into one gotPush request sent about 3000 ms after the first nid of a
     * batch. For nids A, B and C arriving at 0, 1000 and 2500 ms, one request carries [A, B, C].
     * The method holds the instance lock, so the job's snapshot cannot run before the first nid,
     * added after the launch, is in the list.
     */
    @Synchronized
    internal fun postGotPush(
        service: NotificationService,
        nid: String,
    ) {
        logger.info("Update push msg. nid: $nid")

        if (gotPushJob?.isActive == true) {
            gotPushNidList.add(nid)
            return
        }

        gotPushJob = CoroutineScope(Dispatchers.IO).launch {
            delay(3000)
            // Copying and clearing under the lock that postGotPush holds means no nid can be added
            // between the copy and the clear.
            val nidList = synchronized(this@M800NotificationManagerImpl) {
                val snapshot = gotPushNidList.toList()
                gotPushNidList.clear()
                snapshot
            }

            service.gotPush(NotificationData.GotPushRequest(nidList)).enqueue(
                object :
                    ApiResponseCallback<ApiResponse<List<String>>>(
                        m800Context
                    ) {
                    override fun onApiResponseResult(
                        result: ApiResponse<List<String>>?,
                        throwable: Throwable?
                    ) {
                        logger.info("Update push msg: $nidList, throwable: $throwable")
                    }
                }
            )
        }

        gotPushNidList.add(nid)
    }

    /**
     * Parses string values that look like a JSON object or array into nested maps and lists, and
     * leaves other values as they are. For example "{\"a\":1}" becomes a map of a to 1, and
     * "[1,2]" becomes a list of 1 and 2. A string such as "{x}" starts and ends like an object but
     * is not valid JSON, so it throws JSONException to the caller. Only values of existing keys
     * are replaced, so the key set being iterated does not change.
     */
    internal fun convertMapForFcmData(map: MutableMap<String, Any>) {
        for (key in map.keys) {
            map[key]?.let {
                if (it !is String) return@let

                if (it.startsWith("{") && it.endsWith("}")) {
                    map[key] = JSONObject(it).toMap()
                    return@let
                }

                if (it.startsWith("[") && it.endsWith("]")) {
                    map[key] = JSONArray(it).toList()
                    return@let
                }
            }
        }
    }

    /**
     * Recursively converts nested objects and arrays; other values, such as numbers and booleans,
     * are kept as org.json returns them.
     */
    private fun JSONObject.toMap(): Map<String, Any> =
        keys().asSequence().associateWith { key ->
            when (val value = get(key)) {
                is JSONObject -> value.toMap()
                is JSONArray -> value.toList()
                else -> value
            }
        }

    private fun JSONArray.toList(): List<Any> {
        val result = mutableListOf<Any>()
        for (i in 0 until length()) {

            when (val value = get(i)) {
                is JSONObject -> value.toMap()
                is JSONArray -> value.toList()
                else -> value
            }?.let { result.add(it) }
        }
        return result
    }

    /**
     * Checks and records in one step: an unseen nid is added and false is returned, so a second
     * call with the same nid returns true. Nids longer than 28 characters are compared by their
     * first 28. At 400 entries the oldest nid is evicted before the add, so a nid can be delivered
     * again once 400 newer ones have arrived.
     */
    @Synchronized
    internal fun isAlreadyHandled(nid: String): Boolean {
        val nidLength = 28
        val truncatedNid = if (nid.length > nidLength) nid.substring(0, nidLength) else nid
        if (recentNids.contains(truncatedNid)) {
            logger.warn("The nid $truncatedNid is already handled in notification")
            return true
        }

        //The max capacity is 400
        val maxCacheNid = MAX_RECENT_NIDS_COUNT
        if (recentNids.size >= maxCacheNid) {
            recentNids.poll()
        }
        recentNids.add(truncatedNid)
        // The save runs asynchronously, so the stored string can briefly lag the queue.
        saveRecentNidsCache()
        return false
    }

    /**
     * Listeners are held weakly, so the caller must keep its own reference or the listener is
     * dropped once collected. Registering the same listener again for a type is ignored, and its
     * first policy is kept.
     */
    override fun registerListener(
        type: String,
        listener: M800NotificationListener,
        policy: M800NotificationPolicy,
    ) {
        synchronized(listeners) {
            val currentHandlers: MutableList<Pair<WeakReference<M800NotificationListener>, M800NotificationPolicy>> =
                listeners[type] ?: run {
                    val list =
                        mutableListOf<Pair<WeakReference<M800NotificationListener>, M800NotificationPolicy>>()
                    listeners[type] = list
                    list
                }

            //return if the listener is already in listeners
            currentHandlers.find { it.first.get() == listener }?.let {
                logger.warn("The listener has been registered")
                return
            }
            currentHandlers.add(Pair(WeakReference(listener), policy))
        }
    }

    /**
     * Besides removing the listener, this cancels its buffer for the type, which discards
     * notifications buffered but not yet delivered.
     */
    override fun unregisterListener(type: String, listener: M800NotificationListener) {
        synchronized(listeners) {
            val currentHandlers = listeners[type] ?: return
            val handler = currentHandlers.find { item -> item.first.get() == listener }
            handler?.let { item -> currentHandlers.remove(item) }
        }
        notificationBufferHelper.unBuffer(listener, type)
    }

    override fun subscribePubSubTopic(fullTopic: String) {
        presenceConnection.subscribePubSubTopic(fullTopic)
    }

    override fun unsubscribePubSubTopic(fullTopic: String) {
        presenceConnection.unsubscribePubSubTopic(fullTopic)
    }

    /**
     * The sent time is cts divided by 1,000,000 when cts is nonzero, otherwise ts in milliseconds.
     * Each listener's policy is applied on its own: under the default one-hour policy, a
     * notification sent 3,700,000 ms ago is skipped. A bufferMs above 0 sends the notification to
     * the buffer instead of an immediate one-item call. A listener exception is logged and the
     * notification is not delivered again.
     */
    internal fun internalHandleNotification(
        type: String,
        params: ControlChannelMessage,
        source: M800NotificationSource,
    ) {
        logger.i(TAG, "internalHandleNotification type: $type, data: $params")
        val sentDate = if (params.cts != 0L) Date(params.cts / 1000000) else Date(params.ts)

        val notification = M800NotificationImpl(params, source)
        notifyListener(type) { listener, policy ->
            try {
                val expiredMs: Long = policy.expiredDuration
                val nowMs = Date().time

                if (nowMs - sentDate.time >= expiredMs) return@notifyListener

                if (policy.bufferMs > 0) {
                    notificationBufferHelper.buffer(
                        listener,
                        type,
                        notification,
                        policy.bufferMs,
                        notificationBufferCallback
                    )
                } else {
                    listener.onNewNotification(type, listOf(notification))
                }
            } catch (ex: Exception) { // we could still receive exception on user's side.
                logger.errorException(
                    "M800",
                    "notification listener callback failed.",
                    ex
                ) // we don't store anything. So we won't be able to re-send this data to client again.
            }
        }
    }

    /**
     * Called later by the buffer helper on its coroutine thread, so exceptions it throws are not
     * caught by the try in internalHandleNotification.
     */
    internal val notificationBufferCallback: (M800NotificationListener, String, List<M800Notification>) -> Unit =
        { listener: M800NotificationListener, type: String, notifications: List<M800Notification> ->
            listener.onNewNotification(type, notifications)

        }

    /**
     * Iterates a copy taken under the lock, so a callback can register or unregister listeners
     * without changing the list being iterated. Entries whose listener was collected are gathered
     * and removed afterwards. Each gathered Pair equals the stored one because it holds the same
     * reference and policy objects.
     */
    private fun notifyListener(
        type: String,
        block: (listener: M800NotificationListener, policy: M800NotificationPolicy) -> Unit,
    ) {
        val list = synchronized(listeners) { listeners[type]?.toList() } ?: run {
            //no handler to handle notification
            logger.warn("No handler to handle notification type [$type]")
            return
        }
        val staleEntries: MutableList<Pair<WeakReference<M800NotificationListener>, M800NotificationPolicy>> =
            mutableListOf()
        for ((ref, policy) in list) {
            val listener = ref.get()
            if (listener == null) {
                staleEntries.add(Pair(ref, policy))
                continue
            }
            block(listener, policy)
        }
        synchronized(listeners) {
            val currentHandlers = listeners[type] ?: return
            for (item in staleEntries) {
                currentHandlers.remove(item)
            }
        }
    }

    /**
     * Restores the dedupe queue from the comma-joined string that saveRecentNidsCache writes.
     */
    private fun loadRecentNidsCache() {
        val key = "pref_mqtt_nid_cache"
        val nidString = m800Context.preference.getString(key, "")
        recentNids.clear()
        recentNids.addAll(nidString.split(","))
    }

    private fun saveRecentNidsCache() {
        CoroutineScope(Dispatchers.IO).launch {
            val key = "pref_mqtt_nid_cache"
            val nidString = recentNids.joinToString(",")
            m800Context.preference.putString(key, nidString)
        }
    }
}
