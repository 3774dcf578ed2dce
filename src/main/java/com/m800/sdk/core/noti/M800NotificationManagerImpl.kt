/*
 * Delivers server notifications to listeners registered per type, fed from two sources:
 * presence-channel messages and push maps passed to handlePushNotification. Both paths skip
 * repeated nids through isAlreadyHandled, then go to internalHandleNotification. That method wraps
 * the message and has notifyListener call each live listener, subject to its policy's expiry and
 * debounce. Listeners are held weakly in a map guarded by synchronized(listeners), and cleared
 * references are pruned during delivery. Push receipt is reported in batches by postGotPush, and
 * token, passcode and language updates go to the presence connection.
 */
package com.m800.sdk.core.noti

import com.m800.sdk.core.M800BaseManager
import com.m800.sdk.core.M800Context
import com.m800.sdk.core.M800InternalCore
import com.m800.sdk.core.logger.M800Logger
import com.m800.sdk.core.logger.M800SubTag
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.service.NotificationData
import com.m800.sdk.core.network.service.NotificationService
import com.m800.sdk.core.presence.ControlChannelMessage
import com.m800.sdk.core.presence.M800PresenceMessageListener
import com.m800.sdk.core.presence.PresenceConnection
import com.m800.sdk.core.util.ListenerDebounceHelper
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

/**
 * Push type that is only acknowledged to the server and never delivered to listeners.
 * handlePushNotification compares against the same text.
 */
private const val TYPE_TOKEN_CHECK = "token_check"

/**
 * Size of the duplicate-nid window. isAlreadyHandled applies the same limit of 200.
 */
private const val MAX_RECENT_NIDS_COUNT = 200

class M800NotificationManagerImpl(
    internal val m800Context: M800Context,
    private val presenceConnection: PresenceConnection,
    internal val logger: M800Logger
) : M800NotificationManager {

    /**
     * The pending batch report started by postGotPush. While it is active, further nids are only
     * appended to gotPushNidList.
     */
    private var gotPushJob: Job? = null
    internal val TAG: String = M800NotificationManagerImpl::class.java.simpleName

    /**
     * Keyed by notification type. Each entry pairs a weakly held listener with its policy, so a
     * listener with no strong reference elsewhere stops receiving and is pruned on the next
     * delivery.
     */
    private val listeners: MutableMap<String, MutableList<Pair<WeakReference<M800NotificationListener>, M800NotificationPolicy>>> =
        mutableMapOf()

    /**
     * Presence messages without an nid are ignored. Any nid already seen on either path is
     * skipped.
     */
    private val presenseMessageListener = object : M800PresenceMessageListener {
        override fun onMessageReceived(type: String, data: ControlChannelMessage) {
            logger.i("$TAG-${M800SubTag.PUSH_NOTIFICATION}", "onMessageReceived type: $type, data: $data")
            data.nid?.let {
                if (!isAlreadyHandled(it)) {
                    internalHandleNotification(type, data)
                }
            }
        }
    }

    /**
     * FIFO of recently handled nid keys, shared by the presence and push paths.
     */
    private val recentNids: ConcurrentLinkedQueue<String> = ConcurrentLinkedQueue()

    /**
     * Registration happens at construction, so messages can arrive before any listener exists.
     * Such a message is then recorded as handled and only logged as unhandled.
     */
    init {
        presenceConnection.registerMessageListener(presenseMessageListener)
    }

    /**
     * Returns true for a repeat. Otherwise it records the key and returns false, so calling it
     * also marks the nid handled. The key is the first 28 characters: two 30-character nids
     * sharing those 28 count as the same. At 200 keys the oldest is evicted first, so an nid older
     * than the last 200 is accepted again. The lock is the manager itself, as in postGotPush.
     */
    @Synchronized
    internal fun isAlreadyHandled(nid: String): Boolean {
        val key = if (nid.length > 28) nid.substring(0, 28) else nid
        if (recentNids.contains(key)) {
            logger.warn("The nid $key is already handled in notification")
            return true
        }
        if (recentNids.size >= 200) {
            recentNids.poll() // Remove the oldest element
        }
        recentNids.add(key)
        return false
    }

    /**
     * Given to ListenerDebounceHelper as the delivery step. A null batch delivers nothing.
     */
    private val listenerDebounceHistoryInCallback: (
        M800NotificationListener, String, List<M800Notification>?
    ) -> Unit = { listener, type, debouncedHistory ->
        debouncedHistory?.let {
            listener.onNewNotification(type, debouncedHistory)
        }
    }

    /**
     * Copies the type's list under the lock and runs block outside it, so listener code never runs
     * while the lock is held. Entries with a collected listener are removed afterwards. removeAll
     * still matches the rebuilt Pairs, because Pair compares by content and each Pair keeps the
     * original WeakReference. A type with no list is only logged.
     */
    private fun notifyListener(
        type: String,
        block: (M800NotificationListener, M800NotificationPolicy) -> Unit
    ) {
        synchronized(listeners) { listeners[type]?.toList() }?.let { copyListeners ->
            val listenersToRemove = mutableListOf<Pair<WeakReference<M800NotificationListener>, M800NotificationPolicy>>()
            for (pair in copyListeners) {
                val listener = pair.first.get()
                val p = pair.second
                if (listener == null) {
                    listenersToRemove.add(Pair(pair.first, pair.second))
                    continue
                }
                block(listener, p)
            }
            synchronized(listeners) { listeners[type]?.removeAll(listenersToRemove) }
        } ?: run {
            logger.warn("No handler to handle notification type [$type]")
        }
    }

    /**
     * Replaces, in place, each string value that starts with { and ends with } (or [ and ]) with
     * the parsed map or list. For example, the text {"a":1} becomes a map from a to 1; other
     * values stay as they are. Malformed JSON throws JSONException, which the caller catches. Only
     * existing keys are reassigned.
     */
    private fun convertMapForFcmData(map: MutableMap<String, Any?>) {
        for (key in map.keys) {
            val value = map[key]
            if (value is String) {
                if (value.startsWith("{") && value.endsWith("}")) {
                    map[key] = toMap(JSONObject(value))
                } else if (value.startsWith("[") && value.endsWith("]")) {
                    map[key] = toList(JSONArray(value))
                }
            }
        }
    }

    /**
     * cts is divided by 1,000,000 to give milliseconds for Date. When cts is 0, ts is used as
     * milliseconds directly.
     */
    internal fun internalHandleNotification(type: String, data: ControlChannelMessage) {
        logger.i(TAG, "internalHandleNotification type: $type, data: $data")
        val cts = if(data.cts != 0L){
            Date(data.cts / 1000000)
        }else{
            Date(data.ts)
        }
        val notification = M800NotificationImpl(data)
        notifyListener(type) { listener, policy ->
            try {
                // This is checked per listener policy. Under the default one-hour policy, a
                // notification created 61 minutes ago reaches no one, while one created 59 minutes
                // ago is delivered.
                val currentTime = Date().time
                if (currentTime - cts.time >= policy.expiredDuration) {
                    return@notifyListener
                }
                // A positive debounceMs hands delivery to ListenerDebounceHelper. Zero or a
                // negative value delivers a one-item list at once.
                if (policy.debounceMs > 0) {
                    ListenerDebounceHelper.debounce(
                        listener, type, notification, policy.debounceMs, listenerDebounceHistoryInCallback
                    )
                } else {
                    listener.onNewNotification(type, listOf(notification))
                }
            } catch (e: Exception) {
                // The try sits inside the per-listener block, so a failing listener is logged and
                // the remaining listeners are still called.
                logger.errorException(
                    "M800",
                    "notification listener callback failed.", e
                )
            }
        }
    }

    /**
     * nids waiting for the next batch report. The job reads and clears the list under the
     * manager's lock.
     */
    internal var gotPushNidList = mutableListOf<String>()
    /**
     * The first call launches a job that waits 3000 ms, then sends every nid collected so far in
     * one gotPush request. Calls made while that job is active only append. For example, nid A at
     * 0 ms and nid B at 1000 ms are sent together near 3000 ms. The first nid is appended after
     * launch, but still before the snapshot, because the snapshot takes the same lock after the
     * delay.
     */
    @Synchronized
    internal fun postGotPush(service: NotificationService, nid: String) {
        logger.info("Update push msg. nid: $nid")
        gotPushJob?.let {
            if (it.isActive) {
                gotPushNidList.add(nid)
                return
            }
        }
        gotPushJob = CoroutineScope(Dispatchers.IO).launch {
            delay(3000)
            val nids = synchronized(this@M800NotificationManagerImpl) {
                val snapshot = gotPushNidList.toList()
                gotPushNidList.clear()
                snapshot
            }
            // The response is only logged, and the sent nids are not queued again.
            service.gotPush(NotificationData.GotPushRequest(nids)).enqueue(object : ApiResponseCallback<ApiResponse<*>>(m800Context) {
                override fun onApiResponseResult(data: ApiResponse<*>, throwable: Throwable?) {
                    logger.info("Update push msg: $nids, throwable: $throwable")
                }
            })
        }
        gotPushNidList.add(nid)
    }

    /**
     * Recursively turns a JSONArray into a list, with nested objects becoming maps and nested
     * arrays becoming lists. Other values are kept as JSONArray returns them.
     */
    private fun toList(jsonArray: JSONArray): List<Any?> {
        val list: MutableList<Any?> = java.util.ArrayList<Any?>()
        var i = 0
        val size = jsonArray.length()
        while (i < size) {
            var value = jsonArray[i]
            if (value is JSONObject) {
                value = toMap(value)
            } else if (value is JSONArray) {
                value = toList(value)
            }
            list.add(value)
            i++
        }
        return list
    }

    /**
     * The same recursive conversion for a JSONObject, keyed by its field names.
     */
    private fun toMap(jsonObject: JSONObject): Map<String, Any?> {
        val map: MutableMap<String, Any?> = mutableMapOf<String, Any?>()
        val keysItr = jsonObject.keys()
        while (keysItr.hasNext()) {
            val key = keysItr.next()
            var value: Any? = jsonObject[key]
            if (value is JSONObject) {
                value = toMap(value)
            } else if (value is JSONArray) {
                value = toList(value)
            }
            map[key] = value
        }
        return map
    }

    /**
     * Runs on an IO coroutine, so the call returns at once. A message with no string nid is
     * dropped, as is any message when no core or NotificationService exists for this serviceId.
     * With no pushType, nothing further happens.
     */
    override fun handlePushNotification(message: Map<String, Any>) {
        CoroutineScope(Dispatchers.IO).launch {
            val pushType: String? = message["pushType"] as? String
            // cts and ttl arrive as text and are parsed with toLong.
            val cts: Long? = (message["cts"] as? String)?.toLong()

            if (M800Logger.isSensitiveDataLoggable()) {
                logger.i(TAG, "handlePushNotification message: $message")
            } else {
                logger.i(TAG, "handlePushNotification pushType = $pushType, cts = $cts")
            }

            val nid: String = message["nid"] as? String ?: return@launch
            val m800Core = M800BaseManager.getInstance(m800Context.provision.serviceId) ?: return@launch
            val service = (m800Core as M800InternalCore).getRetrofitService(NotificationService::class.java) ?: return@launch

            pushType?.let {
                val ttl: Long? = (message["ttl"] as? String)?.toLong()
                // A token check is only acknowledged. It is not reported through gotPush and not
                // delivered.
                if (it == "token_check") {
                    service.ackTokenCheck().enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
                        override fun onApiResponseResult(data: ApiResponse<Unit>, throwable: Throwable?) {
                            logger.info("Ack token check, $throwable")
                        }
                    })
                    return@let
                }

                // Receipt is reported before the parsing, expiry and duplicate checks, so a push
                // dropped below is still reported as received.
                postGotPush(service, nid)

                val data: MutableMap<String, Any?> = message.toMutableMap()
                try {
                    convertMapForFcmData(data)
                } catch (e: JSONException) {
                    logger.warn("push type = $pushType, data could not be parsed: $e")
                    return@launch
                }

                // Expire the notification if we are too late
                if (cts != null && ttl != null) {
                    val currentTime = Date()
                    val target = Date(cts)
                    // ttl is treated as seconds and cts divided by 1,000,000 for milliseconds.
                    // With ttl "30", a push whose cts is 31 seconds behind the device clock is
                    // dropped. Without both values, nothing expires here.
                    if (currentTime.time - target.time / 1000000 >= ttl * 1000) {
                        logger.info(" push type = $pushType, this push is expired")
                        return@launch
                    }
                }

                // This runs after the expiry test, so an expired push is never recorded in
                // recentNids.
                if (!isAlreadyHandled(nid)) {
                    val controlMessage = ControlChannelMessage().apply {
                        this.nid = nid
                        this.type = pushType
                        // A missing cts is filled from the device clock times 1,000,000, matching
                        // the division in internalHandleNotification.
                        this.cts = cts ?: (Date().time * 1000000)
                        this.data = data.toMap()
                    }
                    internalHandleNotification(it, controlMessage)
                }
            }
        }
    }

    /**
     * Registering the same listener instance again for the same type is ignored, and the first
     * policy stays. Because the listener is held weakly, the caller must keep a strong reference
     * for delivery to continue.
     */
    override fun registerListener(
        type: String,
        listener: M800NotificationListener,
        policy: M800NotificationPolicy
    ) {
        synchronized(listeners) {
            val listenerList = listeners.getOrPut(type) { mutableListOf() }
            val registeredListener = listenerList.firstOrNull { pair -> pair.first.get() == listener }
            if (registeredListener != null) {
                logger.warn("The listener has been registered")
                return
            }
            listenerList.add(Pair(WeakReference(listener), policy))
        }
    }

    /**
     * Removes only this type's entry; the same listener under other types stays registered.
     * Debounce state for the pair is cleared only when the type has a list.
     */
    override fun unregisterListener(type: String, listener: M800NotificationListener) {
        synchronized(listeners) { listeners[type] }?.let { handlers ->
            synchronized(listeners) {
                val removedItem = handlers.firstOrNull { it.first.get() == listener }
                removedItem?.let {
                    handlers.remove(it)
                }
            }
            ListenerDebounceHelper.removeKey(listener, type)
        }
    }

    /**
     * This and the three calls below pass straight through to PresenceConnection, along with the
     * caller's callback.
     */
    override fun updatePushToken(tokens: List<M800PushToken>, callback: (Boolean?, Throwable?) -> Unit) {
        presenceConnection.updateToken(tokens, callback)
    }

    override fun updatePassCodeLockEnabled(enabled: Boolean, callback: (Boolean?, Throwable?) -> Unit) {
        presenceConnection.updatePassCodeLockEnabled(enabled, callback)
    }

    override fun revokePushToken(callback: (Boolean?, Throwable?) -> Unit) {
        presenceConnection.revokeToken(callback)
    }

    override fun updateAppLanguage(language: String, callback: (Boolean?, Throwable?) -> Unit) {
        presenceConnection.updateAppLanguage(language, callback)
    }
}
