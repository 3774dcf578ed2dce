/*
 * Routes room-related push and pub-sub notifications, and event-bus receipts, to lists of weakly
 * held listeners, and wraps room-service requests in coroutines that answer through callbacks. The
 * init block registers notiListener for a fixed set of notification types and mEventSubscriber for
 * receipt and typing topics, so incoming traffic flows through handleNewNotification or
 * handleIMSyncNotification into a notify helper. Read-receipt state is kept per room in
 * preferences as a per-participant results list plus a derived room cursor. processReceipt edits
 * the list, createCursor rebuilds and stores both, and getCursor answers from that cache before
 * the network.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.common.eventbus.M800Event
import com.m800.sdk.common.eventbus.M800EventBus
import com.m800.sdk.common.eventbus.M800EventSubscriber
import com.m800.sdk.core.auth.CinnoxUser
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800BaseManager
import com.m800.sdk.core.internal.MSON
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.M800SortType
import com.m800.sdk.core.internal.conversation.M800ConferenceWebLinkInfoImpl
import com.m800.sdk.core.internal.conversation.M800VideoType
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.service.RoomService
import com.m800.sdk.core.internal.network.service.data.RoomData
import com.m800.sdk.core.internal.noti.M800Notification
import com.m800.sdk.core.internal.noti.M800NotificationListener
import com.m800.sdk.core.internal.noti.M800NotificationPolicy
import com.m800.sdk.core.internal.noti.M800NotificationSource
import com.m800.sdk.core.internal.persist.M800Preference
import com.m800.sdk.core.internal.remoteconfig.M800WhiteListFeature
import com.m800.sdk.core.util.LiveConnectDateUtil
import com.m800.sdk.core.internal.util.Util
import com.m800.sdk.core.util.deferize
import kotlin.jvm.internal.Ref
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The core must be an internal core, because the property initialisers below and getRoomService
 * cast it. Any other implementation makes construction throw ClassCastException. cursorDispatcher
 * runs the receipt processing started by mEventSubscriber and every getCursor request, while the
 * other request methods use Dispatchers.IO.
 */
internal class M800RoomManagerImpl(
    private val m800Core: M800Base,
    private val sharedEventBus: M800EventBus,
    private val preference: M800Preference,
    private val cursorDispatcher: CoroutineDispatcher
) : M800RoomManager, M800InternalRoomManager {

    internal val TAG = M800RoomManagerImpl::class.java.simpleName

    internal val m800Context = (m800Core as M800InternalCore).m800Context
    internal val logger = (m800Core as M800InternalCore).logger

    /**
     * Each listener list holds weak references, so registering does not keep a listener alive. An
     * entry whose referent was collected stays until the next notify or unregister pass prunes it.
     * CopyOnWriteArrayList iterates over a snapshot, which lets those passes call remove inside
     * forEach. It also lets a listener register or unregister from within its own callback without
     * disturbing the pass in progress.
     */
    private val listeners = CopyOnWriteArrayList<WeakReference<M800RoomsListener>>()
    private val scheduleConferenceListeners = CopyOnWriteArrayList<WeakReference<M800ScheduleConferenceListener>>()
    private val chatNotificationListeners = CopyOnWriteArrayList<WeakReference<M800ChatNotificationListener>>()
    private val callHistoryListeners = CopyOnWriteArrayList<WeakReference<M800CallHistoryListener>>()
    private val conferenceNotificationListeners = CopyOnWriteArrayList<WeakReference<M800ConferenceNotificationListener>>()
    /**
     * Keyed by the pub-sub topic built in subscribeConferenceEvent, one list per room. A key
     * exists only between the subscribeConferenceEvent call that created it and the
     * unsubscribeConferenceEvent call that finds its list empty.
     */
    private val conferenceEventListeners = ConcurrentHashMap<String, MutableList<WeakReference<M800ConferenceEventListener>>>()
    /**
     * Notification types that subscribeConferenceEvent registers for notiListenerForPubSub when a
     * topic gets its first subscriber, and that unsubscribeConferenceEvent unregisters when a
     * topic is dropped. They match the cases of handleConferenceEventNotification.
     */
    private val notificationTypeForConferenceEvent =
        listOf(
            "r_add_ppl",
            "r_invite_ppl",
            "notify_r_invite_ppl",
            "r_del_ppl",
            "r_props",
            "r_ppl_role"
        )

    /**
     * Single listener behind every notification type registered in init. onNewNotification is its
     * entry point, and the other functions are helpers it reaches for each notification.
     */
    private val notiListener = object : M800NotificationListener {
        // Dispatches one notification by type, working on a mutable copy so roomType can be
        // rewritten without touching data.data. An FCM payload carries roomType as text, e.g. "5"
        // becomes Int 5, which genM800RoomEvent needs because it reads the key with as? Int. A
        // non-numeric value throws NumberFormatException here.
        fun handleNewNotification(type: String, data: M800Notification) {
            val map = data.data.toMutableMap()
            val roomTypeValue = data.data["roomType"]
            if (data.source == M800NotificationSource.FCM && roomTypeValue != null) {
                map["roomType"] = roomTypeValue.toString().toInt()
            }

            when {
                // Translated and pinned-message notifications are only republished on the shared
                // event bus with the untouched data.data, not the converted copy. No listener list
                // of this class is called for them.
                type == "h_translated" -> {
                    sharedEventBus.publish(
                        M800Event(
                            "com.m800.core.history.translated",
                            data.data
                        )
                    )
                }

                // Branch order matters: this check must come before the generic conf_ prefix, or
                // schedule updates would reach conference notification listeners instead of
                // schedule listeners.
                type == "conf_schedule_update" -> {
                    notifyScheduleConferenceListener { listener ->
                        handleScheduleConferenceNotification(
                            type,
                            map,
                            listener
                        )
                    }
                }

                // Every other type starting with conf_, in any letter case, goes to conference
                // notification listeners. Types handleConferenceNotification has no case for call
                // nothing.
                type.startsWith("conf_", true) -> {
                    notifyConferenceNotificationListener { listener ->
                        handleConferenceNotification(type, map, listener)
                    }
                }

                type == "r_pin" -> {
                    sharedEventBus.publish(
                        M800Event(
                            "com.m800.core.history.pinned",
                            data.data
                        )
                    )
                }

                type == "im_update" -> {
                    onMessageEdited(map)
                }
                type == "im_delete" -> {
                    onMessageRecalled(map)
                }
                type == "im_display" -> {
                    onMessageDisplayed(map)
                }
                type == "n_room_preference_update" -> {
                    // This type carries the room id under "roomId", unlike the "roomID" read by
                    // the fallback branch. A missing or non-string id returns from the whole
                    // handler. A present id starts a cursor fetch whose result goes to
                    // CursorResultHandler, and nothing is dispatched here directly.
                    val roomId = map["roomId"] as? String ?: return
                    if (roomId.isNotEmpty()) {
                        getCursor(roomId, callback = CursorResultHandler(this@M800RoomManagerImpl))
                    }
                }
                type == "r_pin_room" ||
                    type == "r_unpin_room" ||
                    type == "r_hide" ||
                    type == "r_unhide" -> {
                    // Pin, unpin, hide and unhide name several rooms under "roomIDs", and each id
                    // is dispatched to every room listener with the same payload. Because of type
                    // erasure, the cast only checks that the value is an ArrayList, not that its
                    // elements are strings.
                    val roomIds = map["roomIDs"] as? ArrayList<String> ?: return
                    for (roomId in roomIds) {
                        if (roomId.isEmpty()) return
                        notifyListener { listener ->
                            handleRoomUpdateNotification(type, map, roomId, listener)
                        }
                    }
                }
                else -> {
                    // Remaining types, such as r_add_ppl, r_del_ppl, r_props or r_del_conf, name
                    // one room under "roomID". A missing, non-string or empty id drops the
                    // notification before either listener group is called.
                    val roomId = map["roomID"] as? String
                    if (roomId.isNullOrEmpty()) return
                    notifyListener { listener ->
                        handleRoomUpdateNotification(type, map, roomId, listener)
                    }
                    // Room listeners and conference event listeners both hear the same
                    // notification. When MQTT pub-sub is enabled, the notification's topic decides
                    // which conference event listeners are called; see
                    // notifyConferenceEventListener.
                    notifyConferenceEventListener(topic = data.topic) { listener ->
                        handleConferenceEventNotification(type, map, listener)
                    }
                }
            }
        }

        // Reduces a batch to one notification per room. Notifications are grouped by the string
        // under "room", with those lacking one sharing the null group, and only the one with the
        // highest "seq" is published. For example, seqs 4, 9 and 7 for room A and 2 for room B
        // publish the seq-9 notification for A and the seq-2 one for B. seq is parsed through
        // toString, so both 9 and "9" work, while a missing seq throws NumberFormatException.
        fun handleIMSyncNotification(type: String, datas: List<M800Notification>) {
            val groupNotification = mutableMapOf<String?, MutableList<M800Notification>>()

            datas.forEach { data ->
                val key = data.data["room"] as? String
                val dataList = groupNotification.getOrPut(key) { mutableListOf() }
                dataList.add(data)
            }

            groupNotification.values.forEach { dataList ->
                val last = dataList.maxByOrNull {
                    it.data["seq"].toString().toInt()
                }
                if (last != null) {
                    // Only the two batched types reach this function, because onNewNotification
                    // sends just h_in and im_miss here. Any other type would group the batch and
                    // publish nothing.
                    when (type) {
                        "im_miss" -> {
                            sharedEventBus.publish(
                                M800Event(
                                    "com.m800.core.missed.im.fetched",
                                    last.data
                                )
                            )
                        }
                        "h_in" -> {
                            sharedEventBus.publish(
                                M800Event(
                                    "com.m800.core.history.fetched",
                                    last.data
                                )
                            )
                            // Call-history listeners are told once per room group, so an h_in
                            // batch spanning three rooms calls onCallHistoryUpdated three times.
                            notifyCallHistoryListener { listener ->
                                listener.onCallHistoryUpdated()
                            }
                        }
                    }
                }
            }
        }

        // Reads an edit from the nested "events" object, which must contain msg, to and from
        // objects; JSONObject wraps the payload's nested maps. Any missing key or wrong type
        // throws JSONException, which is caught and logged, so no listener is called. Only a msg
        // of type 1 is forwarded: room and seq come from to, the editor's eid from from, and the
        // new text from msg.
        fun onMessageEdited(map: Map<String, *>) {
            try {
                val jsonObject =
                    JSONObject(map).getJSONObject("events")
                val msg = jsonObject.getJSONObject("msg")
                val to = jsonObject.getJSONObject("to")
                val from = jsonObject.getJSONObject("from")

                if (msg.getInt("type") == 1) {
                    notifyChatNotificationListener { listener ->
                        listener.onMessageEdited(
                            to.getString("room"),
                            to.getLong("seq"),
                            from.getString("eid"),
                            msg.getString("text")
                        )
                    }
                }
            } catch (e: Exception) {
                logger.errorException(TAG, "onMessageEdited error", e)
            }
        }

        // Unlike edits, a recall uses flat "room" and "seq" keys. An absent or empty room, or an
        // absent seq, drops it silently. seq goes through toString, so a Long 42 and the string
        // "42" both give 42. A non-numeric value throws NumberFormatException, which this function
        // does not catch.
        fun onMessageRecalled(map: Map<String, *>) {
            val roomId = map["room"] as? String ?: return
            if (roomId.isEmpty()) return
            val messageSeq = map["seq"]?.toString()?.toLong() ?: return
            notifyChatNotificationListener { listener ->
                listener.onMessageRecalled(roomId, messageSeq)
            }
        }

        // Turns a displayed notification into the same receipt map the event bus delivers and
        // applies it through processReceipt on the calling thread. It uses the client
        // displayed-ack topic, so only the displayed fields of the sender's cursor entry change.
        // getLong yields Long values, which processReceipt requires because it reads the numeric
        // keys with as? Long. Parse failures are logged and nothing is applied.
        fun onMessageDisplayed(map: Map<String, *>) {
            try {
                val jsonObject =
                    JSONObject(map).getJSONObject("events")
                val to = jsonObject.getJSONObject("to")
                val from = jsonObject.getJSONObject("from")
                val receiptMap = mapOf<String, Any>(
                    "room_id" to to.getString("room"),
                    "eid" to from.getString("eid"),
                    "message_seq" to to.getLong("seq"),
                    "message_ts" to to.getLong("ts"),
                    "received_or_displayed_ts" to jsonObject.getLong("ts")
                )
                processReceipt(
                    "com.m800.core.room.client.displayed.ack",
                    receiptMap
                )
            } catch (e: Exception) {
                logger.errorException(TAG, "onMessageDisplayed error", e)
            }
        }

        // h_in and im_miss batches are reduced to the newest notification per room. Every other
        // type is handled one notification at a time, in the order the batch lists them.
        override fun onNewNotification(type: String, datas: List<M800Notification>) {
            logger.i(TAG, "onNewNotification type: $type, datas: $datas")

            when (type) {
                "h_in",
                "im_miss" -> {
                    handleIMSyncNotification(type, datas)
                }
                else -> {
                    datas.forEach { data ->
                        handleNewNotification(type, data)
                    }
                }
            }
        }
    }

    /**
     * Forwards to notiListener, so pub-sub and regular delivery share one dispatch path. Being a
     * separate instance, it is what subscribeConferenceEvent registers and
     * unsubscribeConferenceEvent passes to unregisterListener, rather than notiListener.
     */
    private val notiListenerForPubSub = object : M800NotificationListener {
        override fun onNewNotification(type: String, datas: List<M800Notification>) {
            notiListener.onNewNotification(type, datas)
        }
    }

    /**
     * Handles the six event-bus topics subscribed in init. Typing events go straight to room
     * listeners, while the five receipt topics are handed to processEventReceipt on
     * cursorDispatcher.
     */
    private val mEventSubscriber = object : M800EventSubscriber {
        override fun onHandleEvent(event: M800Event<*>) {
            when (event.topic) {
                "com.m800.core.room.typing" -> {
                    // The payload must be a map with non-empty "eid" and "room_id" strings;
                    // anything else is dropped without notice.
                    val map = event.value as? Map<String, Any?> ?: return
                    val eId = map["eid"] as? String
                    val roomId = map["room_id"] as? String
                    if (eId.isNullOrEmpty() || roomId.isNullOrEmpty()) return
                    notifyListener { listener ->
                        listener.onRoomTyping(roomId, eId)
                    }
                }
                "com.m800.core.room.server.received.ack",
                "com.m800.core.room.client.received.ack",
                "com.m800.core.room.client.displayed.ack",
                "com.m800.core.room.client.email.read.ack",
                "com.m800.core.room.email.message.received" -> {
                    // Each receipt event starts a coroutine in a fresh scope that nothing cancels,
                    // so the work outlives this call. It runs on the same cursorDispatcher as
                    // getCursor's fetches.
                    CoroutineScope(cursorDispatcher).launch {
                        processEventReceipt(this@M800RoomManagerImpl, event)
                    }
                }
            }
        }
    }

    /**
     * Property initialisers and init blocks run in textual order, so notiListener and
     * mEventSubscriber must stay declared above this block or uninitialised values would be
     * passed. Most types get a buffering policy built from NOTIFICATION_BUFFER_TIME. r_pin,
     * conf_schedule_update and h_translated are registered without one, so they get the
     * notification manager's default. A new case in handleNewNotification does nothing unless its
     * type is registered here or in subscribeConferenceEvent.
     */
    init {
        val notificationManager = m800Core.notificationManager
        with(notificationManager) {
            registerListener(
                "conf_mute",
                notiListener,
                M800NotificationPolicy.Builder().bufferTime(NOTIFICATION_BUFFER_TIME).build()
            )
            registerListener(
                "conf_video",
                notiListener,
                M800NotificationPolicy.Builder().bufferTime(NOTIFICATION_BUFFER_TIME).build()
            )
            registerListener(
                "conf_asn",
                notiListener,
                M800NotificationPolicy.Builder().bufferTime(NOTIFICATION_BUFFER_TIME).build()
            )
            registerListener(
                "conf_weblink",
                notiListener,
                M800NotificationPolicy.Builder().bufferTime(NOTIFICATION_BUFFER_TIME).build()
            )
            registerListener(
                "r_add_ppl",
                notiListener,
                M800NotificationPolicy.Builder().bufferTime(NOTIFICATION_BUFFER_TIME).build()
            )

            registerListener(
                "r_del_ppl",
                notiListener,
                M800NotificationPolicy.Builder().bufferTime(NOTIFICATION_BUFFER_TIME).build()
            )
            registerListener(
                "r_del_conf",
                notiListener,
                M800NotificationPolicy.Builder().bufferTime(NOTIFICATION_BUFFER_TIME).build()
            )
            registerListener(
                "r_pin_room",
                notiListener,
                M800NotificationPolicy.Builder().bufferTime(NOTIFICATION_BUFFER_TIME).build()
            )
            registerListener(
                "r_unpin_room",
                notiListener,
                M800NotificationPolicy.Builder().bufferTime(NOTIFICATION_BUFFER_TIME).build()
            )
            registerListener(
                "r_hide",
                notiListener,
                M800NotificationPolicy.Builder().bufferTime(NOTIFICATION_BUFFER_TIME).build()
            )
            registerListener(
                "r_unhide",
                notiListener,
                M800NotificationPolicy.Builder().bufferTime(NOTIFICATION_BUFFER_TIME).build()
            )
            registerListener(
                "r_props",
                notiListener,
                M800NotificationPolicy.Builder().bufferTime(NOTIFICATION_BUFFER_TIME).build()
            )
            registerListener(
                "im_miss",
                notiListener,
                M800NotificationPolicy.Builder().bufferTime(NOTIFICATION_BUFFER_TIME).build()
            )
            registerListener(
                "r_invite_ppl",
                notiListener,
                M800NotificationPolicy.Builder().bufferTime(NOTIFICATION_BUFFER_TIME).build()
            )
            registerListener(
                "r_ppl_role",
                notiListener,
                M800NotificationPolicy.Builder().bufferTime(NOTIFICATION_BUFFER_TIME).build()
            )
            registerListener(
                "notify_r_invite_ppl",
                notiListener,
                M800NotificationPolicy.Builder().bufferTime(NOTIFICATION_BUFFER_TIME).build()
            )
            registerListener(
                "h_in",
                notiListener,
                M800NotificationPolicy.Builder().bufferTime(NOTIFICATION_BUFFER_TIME).build()
            )
            registerListener(
                "r_pin",
                notiListener
            )
            registerListener(
                "im_update",
                notiListener,
                M800NotificationPolicy.Builder().bufferTime(NOTIFICATION_BUFFER_TIME).build()
            )
            registerListener(
                "im_delete",
                notiListener,
                M800NotificationPolicy.Builder().bufferTime(NOTIFICATION_BUFFER_TIME).build()
            )
            registerListener(
                "im_display",
                notiListener,
                M800NotificationPolicy.Builder().bufferTime(NOTIFICATION_BUFFER_TIME).build()
            )
            registerListener(
                "n_room_preference_update",
                notiListener,
                M800NotificationPolicy.Builder().bufferTime(NOTIFICATION_BUFFER_TIME).build()
            )
            registerListener(
                "conf_schedule_update",
                notiListener
            )
            registerListener(
                "h_translated",
                notiListener
            )
            sharedEventBus.subscribe(
                "com.m800.core.room.server.received.ack",
                mEventSubscriber
            )
            sharedEventBus.subscribe(
                "com.m800.core.room.client.received.ack",
                mEventSubscriber
            )
            sharedEventBus.subscribe(
                "com.m800.core.room.client.displayed.ack",
                mEventSubscriber
            )
            sharedEventBus.subscribe(
                "com.m800.core.room.client.email.read.ack",
                mEventSubscriber
            )
            sharedEventBus.subscribe(
                "com.m800.core.room.email.message.received",
                mEventSubscriber
            )
            // Typing is handled inside onHandleEvent itself, without the cursorDispatcher hop used
            // for the receipt topics above.
            sharedEventBus.subscribe(
                "com.m800.core.room.typing",
                mEventSubscriber
            )
        }
    }

    /**
     * Maps a room notification to one room-listener callback. It runs once per listener, so each
     * listener gets its own event built by genM800RoomEvent. Types with no case here call nothing.
     */
    internal fun handleRoomUpdateNotification(
        type: String,
        map: Map<String, Any>,
        roomId: String,
        listener: M800RoomsListener
    ) {
        val event = genM800RoomEvent(map)

        when (type) {
            "r_pin_room" -> {
                listener.onRoomPin(roomId, event)
            }
            "r_unpin_room" -> {
                listener.onRoomUnpin(roomId, event)
            }
            "r_hide" -> {
                listener.onRoomHide(roomId, event)
            }
            "r_unhide" -> {
                listener.onRoomUnHide(roomId, event)
            }
            "r_add_ppl" -> {
                listener.onJoined(roomId, event)
            }
            "r_del_ppl" -> {
                // A removal whose reason is "terminate" is reported as the room being deleted. Any
                // other reason, including none, is reported as a participant leaving.
                if (event.reason == "terminate") {
                    listener.onRoomDeleted(roomId, event)
                } else {
                    listener.onLeave(roomId, event)
                }
            }

            "r_del_conf" -> {
                // Deleting a conference room always reports deletion, whatever the reason.
                listener.onRoomDeleted(roomId, event)
            }
            "r_props" -> {
                listener.onRoomInfoUpdated(roomId, event)
            }
            "r_invite_ppl" -> {
                listener.onInvited(roomId, event)
            }
            "r_ppl_role" -> {
                listener.onRoomRoleChange(roomId, event)
            }
            "notify_r_invite_ppl" -> {
                listener.onNotifyInvited(roomId, event)
            }
        }
    }

    /**
     * Normalises the EIDs field, which may arrive as a list or as a JSON array in text. A list
     * keeps only its string elements, so ["a", 1, "b"] gives [a, b]. Text is parsed element by
     * element. Malformed JSON is logged and gives null, as does any other type or a missing value.
     */
    private fun convertToStringList(obj: Any?): List<String>? {
        return when (obj) {
            is List<*> -> obj.filterIsInstance<String>()
            is String -> {
                try {
                    val jsonArray = JSONArray(obj)
                    (0 until jsonArray.length()).map { jsonArray.getString(it) }
                } catch (e: JSONException) {
                    logger.errorException(TAG, "convertToStringList error, obj=$obj", e)
                    null // Indicates an error in conversion
                }
            }
            else -> null
        }
    }

    /**
     * Conference notifications read "roomId" and "conferenceId", each defaulting to an empty
     * string. Every handled type calls its listener even when the payload lacks the expected list,
     * in which case the user list is empty.
     */
    internal fun handleConferenceNotification(
        type: String,
        map: Map<String, Any>,
        listener: M800ConferenceNotificationListener
    ) {
        val roomId = map["roomId"] as? String ?: ""
        val conference = map["conferenceId"] as? String ?: ""
        when (type) {
            "conf_mute" -> {
                // muteStatus entries that are not maps are skipped; each map becomes one
                // conference user as parsed by its constructor.
                val speakers = mutableListOf<M800ConferenceUser>()
                (map["muteStatus"] as? ArrayList<Any>)?.forEach { eMap ->
                    (eMap as? Map<String, Any>)?.let {
                        speakers.add(
                            M800ConferenceUser(it)
                        )
                    }
                }
                listener.onMuteStatusChange(roomId, M800ConferenceEvent(conference, speakers))
            }
            "conf_asn" -> {
                // Active-speaker entries are parsed like mute entries, and each user is flagged as
                // speaking before it is added.
                val speakers = mutableListOf<M800ConferenceUser>()
                (map["speakers"] as? ArrayList<Any>)?.forEach { eMap ->
                    (eMap as? Map<String, Any>)?.let { map ->
                        M800ConferenceUser(map)
                            .also { user ->
                                user.isSpeaking = true
                            }
                            .let { user -> speakers.add(user) }
                    }
                }
                listener.onSpeak(roomId, M800ConferenceEvent(conference, speakers))
            }
            "conf_video" -> {
                // Missing fields fall back to an empty eid, the video type fromValue gives for an
                // empty string, and disabled.
                listener.onVideoEvent(
                    roomId,
                    map["eid"] as? String ?: "",
                    M800VideoType.fromValue((map["type"] as? String) ?: ""),
                    map["enable"] as? Boolean ?: false
                )
            }
            "conf_weblink" -> {
                // The whole notification payload is converted to JSON and decoded as a web-link
                // result. Without a registered converter the result is null, and the listener
                // still receives a web-link info built from null.
                val converter = MSON.getConverter(RoomData.ConferenceWebLinkResult::class.java)
                val obj = JSONObject(map)
                val result =
                    if (converter != null) {
                        converter.fromJsonValue(obj)
                    } else {
                        null
                    }
                val webLinkInfo = M800ConferenceWebLinkInfoImpl(result)
                listener.onWebLinkChange(roomId, webLinkInfo)
            }
        }
    }

    /**
     * Conference event listeners get the same callbacks as room listeners for the six types in
     * notificationTypeForConferenceEvent; pin, hide and r_del_conf have no case here. The room id
     * comes from "roomId", while routing in handleNewNotification used "roomID". A payload
     * carrying only the latter therefore yields an empty room id.
     */
    internal fun handleConferenceEventNotification(
        type: String,
        map: Map<String, Any>,
        listener: M800ConferenceEventListener
    ) {
        val roomId = map["roomId"] as? String ?: ""
        val event = genM800RoomEvent(map)
        when (type) {
            "r_add_ppl" -> {
                listener.onJoined(roomId, event)
            }
            "r_del_ppl" -> {
                if (event.reason == "terminate") {
                    listener.onRoomDeleted(roomId, event)
                } else {
                    listener.onLeave(roomId, event)
                }
            }
            "r_props" -> {
                listener.onRoomInfoUpdated(roomId, event)
            }
            "r_invite_ppl" -> {
                listener.onInvited(roomId, event)
            }
            "r_ppl_role" -> {
                listener.onRoomRoleChange(roomId, event)
            }
            "notify_r_invite_ppl" -> {
                listener.onNotifyInvited(roomId, event)
            }
        }
    }

    /**
     * Builds the event given to room and conference listeners. Every field is optional and left
     * null when absent or of another type, except subject, which defaults to an empty string.
     * roomType is read only as Int, which is why FCM payloads are converted first. ts is an ISO
     * 8601 string turned into epoch milliseconds through Date.time.
     */
    private fun genM800RoomEvent(map: Map<String, Any>): M800RoomEvent {
        val addBy = (map["addBy"] as? String)
        val inviteBy = (map["inviteBy"] as? String)
        val removeBy = (map["removeBy"] as? String)
        val updateBy = (map["updateBy"] as? String)
        val reason = (map["reason"] as? String)
        val subject = (map["subject"] as? String) ?: ""
        val roomType = (map["roomType"] as? Int)
        val ts = (map["ts"] as? String)
            ?.let { LiveConnectDateUtil.fromIso8601(it)?.time }
        val eids = map
            .let {
                convertToStringList(map["EIDs"])
            }
        // Participants come from "participants" when it is an ArrayList. Each map entry becomes a
        // user from its eid and its roomRole, which is empty when missing. The eid cast throws
        // when eid is missing or not a string. A non-map entry becomes a user with empty eid and
        // role, keeping the list length. Only when participants is absent or not an ArrayList does
        // the EIDs list supply users, each built from an eid alone.
        val participants = (map["participants"] as? ArrayList<Any>)?.map {
            (it as? Map<String, Any>)?.let {
                M800RoomUser(
                    it["eid"] as String,
                    (it["roomRole"] as? String) ?: ""
                )
            } ?: M800RoomUser("", "")
        } ?: eids?.map { M800RoomUser(it) }
        return M800RoomEvent(addBy, inviteBy, removeBy, updateBy, reason, participants, subject, roomType, ts)
    }

    /**
     * Needs both "status" and "scheduleCount"; a payload missing either is ignored. Beyond that,
     * the values must be exactly a String and an Int, and status must be one fromValue recognises,
     * since the casts and the !! throw otherwise.
     */
    internal fun handleScheduleConferenceNotification(
        type: String,
        map: Map<String, *>,
        listener: M800ScheduleConferenceListener
    ) {
        if (type == "conf_schedule_update") {
            if (!map.containsKey("status") || !map.containsKey("scheduleCount")) {
                return
            }

            val status = map["status"] as String
            val count = map["scheduleCount"] as Int

            listener.onScheduleUpdated(
                count,
                M800ScheduleConferenceStatus.fromValue(status)!!
            )
        }
    }

    /**
     * Runs the request in a fresh coroutine on Dispatchers.IO and returns immediately.
     * createGroupRoomRequest receives the callback, so any answer comes from that coroutine.
     */
    override fun createGroupRoom(
        subject: String,
        participants: List<String>,
        isPublic: Boolean,
        description: String,
        icon: String,
        callback: (M800Room?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            createGroupRoomRequest(subject, participants, isPublic, description, icon, callback)
        }
    }

    /**
     * Resolves the logged-in user through the core registered under this service name. Without a
     * user, the callback runs synchronously on the caller's thread with NO_LOGIN_USER, whereas the
     * user-taking overload always answers from a background coroutine.
     */
    override fun getRoom(order: M800SortType, offset: Int, limit: Int, type: Int?, callback: (List<M800Room>?, Throwable?) -> Unit) {
        val m800InternalCore =
            M800BaseManager.getInstance(m800Context.provision.serviceName)
        var user = m800InternalCore?.m800AuthenticationManager?.currentUser

        if (user != null) {
            getRoom(user, order, offset, limit, type, callback)
        } else {
            callback.invoke(null, M800ApiErrorException(M800Error.NO_LOGIN_USER))
        }
    }

    /**
     * The request methods below share one pattern. They obtain the room service, bridge a
     * callback-style fetch into a Deferred with deferize and await it, then pass the result and
     * whatever error the fetch recorded to the callback. A null service is reported as
     * INVALID_DATA. The callback runs on the IO coroutine, not on the caller's thread.
     */
    override fun getRoom(user: CinnoxUser, order: M800SortType, offset: Int, limit: Int, type: Int?, callback: (List<M800Room>?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            var error: Throwable? = null

            val roomListService = getRoomService()

            if (roomListService != null) {
                // Out parameter for the fetch. The helper stores its error here, and it is read
                // only after await returns, when the fetch has finished writing it.
                val apiThrowable = Ref.ObjectRef<Throwable?>()
                val rooms = deferize<List<M800Room>?> {
                    fetchRoomList(this, roomListService, user, order, offset, limit, type, this@M800RoomManagerImpl, apiThrowable)
                }.await()
                error = apiThrowable.element

                callback.invoke(rooms, error)
            } else {
                callback.invoke(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
            }
        }
    }

    override fun getRoomBySubject(subject: String, callback: (List<M800Room>?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            var error: Throwable? = null

            val roomListService = getRoomService()

            if (roomListService != null) {
                val apiThrowable = Ref.ObjectRef<Throwable?>()
                val rooms = deferize<List<M800Room>?> {
                    enqueueRoomsBySubject(roomListService, subject, this@M800RoomManagerImpl, apiThrowable)
                }.await()
                error = apiThrowable.element
                callback.invoke(rooms, error)
            } else {
                callback.invoke(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
            }
        }
    }

    /**
     * The outer coroutine only moves the call off the caller's thread, because getRoomById
     * launches its own coroutine for the fetch. OriginRoomIdCallback is given the outer scope and
     * receives the fetched room or error.
     */
    override fun getConferenceOriginRoomIdByRoomId(conferenceRoomId: String, callback: (String?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            getRoomById(conferenceRoomId, OriginRoomIdCallback(callback, this))
        }
    }

    /**
     * The room type is the integer after the last "@" of the id: "abc@3" gives 3, which getByValue
     * then looks up. An id without "@" is parsed whole, and a non-numeric suffix passes null to
     * getByValue. No network call is made.
     */
    override fun getRoomTypeByRoomId(roomId: String): M800RoomType? =
        M800RoomType.getByValue(roomId.substringAfterLast("@").toIntOrNull())

    /**
     * Registration is idempotent: a listener equal to a live referent is not added again. The
     * comparison uses ==, so it follows the listener's equals.
     */
    override fun registerScheduleConferenceListener(listener: M800ScheduleConferenceListener) {
        if (scheduleConferenceListeners.none { it.get() == listener }) {
            scheduleConferenceListeners.add(WeakReference(listener))
        }
    }

    /**
     * Removes every entry whose referent equals the listener and, in the same pass, prunes entries
     * whose referent was collected. Unregistering a listener that was never registered still
     * prunes. The same shape repeats for the other listener kinds below.
     */
    override fun unRegisterScheduleConferenceListener(listener: M800ScheduleConferenceListener) {
        val deadRef = mutableListOf<WeakReference<M800ScheduleConferenceListener>>()
        scheduleConferenceListeners.forEach {
            val l = it.get()
            if (l == listener) {
                scheduleConferenceListeners.remove(it)
            } else if (l == null) {
                deadRef.add(it)
            }
        }
        deadRef.forEach { scheduleConferenceListeners.remove(it) }
    }

    /**
     * Conference notification listeners receive every conf_ notification except schedule updates.
     */
    override fun registerConferenceNotificationListener(listener: M800ConferenceNotificationListener) {
        if (conferenceNotificationListeners.none { it.get() == listener }) {
            conferenceNotificationListeners.add(WeakReference(listener))
        }
    }

    override fun unRegisterConferenceNotificationListener(listener: M800ConferenceNotificationListener) {
        val deadRef = mutableListOf<WeakReference<M800ConferenceNotificationListener>>()
        conferenceNotificationListeners.forEach {
            val l = it.get()
            if (l == listener) {
                conferenceNotificationListeners.remove(it)
            } else if (l == null) {
                deadRef.add(it)
            }
        }
        deadRef.forEach { conferenceNotificationListeners.remove(it) }
    }

    /**
     * The topic is built from the service id and room id, e.g.
     * service/<serviceId>/room/r1/conf_event. The first subscriber for a topic creates its list,
     * registers notiListenerForPubSub for each conference event type and subscribes the pub-sub
     * topic; later subscribers only add to the list. There is no duplicate check, so a listener
     * subscribed twice hears each event twice until one unsubscribe removes both entries.
     */
    override fun subscribeConferenceEvent(roomId: String, listener: M800ConferenceEventListener) {
        val notificationManager = m800Core.notificationManager
        val topic = "service/${m800Context.provision.serviceId}/room/$roomId/conf_event"
        val conferenceEventListener = conferenceEventListeners[topic]
            ?: CopyOnWriteArrayList<WeakReference<M800ConferenceEventListener>>().also { list ->
                conferenceEventListeners[topic] = list
                for (type in notificationTypeForConferenceEvent) {
                    notificationManager.registerListener(
                        type,
                        notiListenerForPubSub,
                        M800NotificationPolicy.Builder().bufferTime(NOTIFICATION_BUFFER_TIME).build()
                    )
                }
                notificationManager.subscribePubSubTopic(topic)
            }
        conferenceEventListener.add(WeakReference(listener))
        logger.i(
            "subscribeConferenceEvent roomId: $roomId, listener: $listener, listeners: $conferenceEventListeners"
        )
    }

    /**
     * Removes every entry for this listener. When the topic's list is then empty, or never
     * existed, the topic is dropped, the pub-sub listener is unregistered for each conference
     * event type and the topic is unsubscribed. Entries whose referent was collected are not
     * pruned here, so they keep the list non-empty.
     */
    override fun unsubscribeConferenceEvent(roomId: String, listener: M800ConferenceEventListener) {
        val notificationManager = m800Core.notificationManager
        val topic = "service/${m800Context.provision.serviceId}/room/$roomId/conf_event"
        conferenceEventListeners[topic]?.let { list ->
            list.removeAll(list.filter { it.get() == listener })
        }
        if (conferenceEventListeners[topic].isNullOrEmpty()) {
            conferenceEventListeners.remove(topic)
            for (type in notificationTypeForConferenceEvent) {
                notificationManager.unregisterListener(type, notiListenerForPubSub)
            }
            notificationManager.unsubscribePubSubTopic(topic)
        }
        logger.i(
            "unsubscribeConferenceEvent roomId: $roomId, listener: $listener, listeners: $conferenceEventListeners"
        )
    }

    /**
     * Used directly and by getConferenceOriginRoomIdByRoomId; same request pattern as the
     * user-taking getRoom.
     */
    override fun getRoomById(roomId: String, callback: (M800Room?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            var error: Throwable? = null

            val roomListService = getRoomService()

            if (roomListService != null) {
                val apiThrowable = Ref.ObjectRef<Throwable?>()
                val room = deferize<M800Room?> {
                    fetchRoomById(this, roomListService, roomId, this@M800RoomManagerImpl, apiThrowable)
                }.await()
                error = apiThrowable.element
                callback.invoke(room, error)
            } else {
                callback.invoke(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
            }
        }
    }

    /**
     * Room listeners receive room updates, typing and cursor changes, and use the same idempotent
     * weak-reference registration.
     */
    override fun registerListener(listener: M800RoomsListener) {
        if (listeners.none { it.get() == listener }) {
            listeners.add(WeakReference(listener))
        }
    }

    override fun unRegisterListener(listener: M800RoomsListener) {
        val deadRef = mutableListOf<WeakReference<M800RoomsListener>>()
        listeners.forEach {
            val l = it.get()
            if (l == listener) {
                listeners.remove(it)
            } else if (l == null) {
                deadRef.add(it)
            }
        }
        deadRef.forEach { listeners.remove(it) }
    }

    /**
     * Chat notification listeners hear only edits and recalls, from onMessageEdited and
     * onMessageRecalled.
     */
    override fun registerChatNotificationListener(listener: M800ChatNotificationListener) {
        if (chatNotificationListeners.none { it.get() == listener }) {
            chatNotificationListeners.add(WeakReference(listener))
        }
    }

    override fun unRegisterChatNotificationListener(listener: M800ChatNotificationListener) {
        val deadRef = mutableListOf<WeakReference<M800ChatNotificationListener>>()
        chatNotificationListeners.forEach {
            val l = it.get()
            if (l == listener) {
                chatNotificationListeners.remove(it)
            } else if (l == null) {
                deadRef.add(it)
            }
        }
        deadRef.forEach { chatNotificationListeners.remove(it) }
    }

    /**
     * Call-history listeners are told only from h_in batches in handleIMSyncNotification.
     */
    override fun registerCallHistoryListener(listener: M800CallHistoryListener) {
        if (callHistoryListeners.none { it.get() == listener }) {
            callHistoryListeners.add(WeakReference(listener))
        }
    }

    override fun unRegisterCallHistoryListener(listener: M800CallHistoryListener) {
        val deadRef = mutableListOf<WeakReference<M800CallHistoryListener>>()
        callHistoryListeners.forEach {
            val l = it.get()
            if (l == listener) {
                callHistoryListeners.remove(it)
            } else if (l == null) {
                deadRef.add(it)
            }
        }
        deadRef.forEach { callHistoryListeners.remove(it) }
    }

    /**
     * Calls block synchronously on the current thread for each live room listener in registration
     * order, then removes collected entries. A listener that throws ends the pass: later listeners
     * are skipped and no pruning happens. The other notify helpers below follow the same shape.
     */
    internal fun notifyListener(block: (M800RoomsListener) -> Unit) {
        val deadRef = mutableListOf<WeakReference<M800RoomsListener>>()
        listeners.forEach {
            val l = it.get()
            if (l == null) {
                deadRef.add(it)
            } else {
                block(l)
            }
        }

        deadRef.forEach { listeners.remove(it) }
    }

    private fun notifyScheduleConferenceListener(block: (M800ScheduleConferenceListener) -> Unit) {
        val deadRef = mutableListOf<WeakReference<M800ScheduleConferenceListener>>()
        scheduleConferenceListeners.forEach {
            val l = it.get()
            if (l == null) {
                deadRef.add(it)
            } else {
                block(l)
            }
        }

        deadRef.forEach { scheduleConferenceListeners.remove(it) }
    }

    private fun notifyChatNotificationListener(block: (M800ChatNotificationListener) -> Unit) {
        val deadRef = mutableListOf<WeakReference<M800ChatNotificationListener>>()
        chatNotificationListeners.forEach {
            val l = it.get()
            if (l == null) {
                deadRef.add(it)
            } else {
                block(l)
            }
        }

        deadRef.forEach { chatNotificationListeners.remove(it) }
    }

    /**
     * With MQTT pub-sub enabled, only listeners subscribed to the notification's topic are called,
     * and a topic with no entry returns at once. Otherwise every listener of every subscribed room
     * is called, flattened into one list. The ?: return covers the whole if expression, though
     * only the map lookup can be null.
     */
    private fun notifyConferenceEventListener(topic: String, block: (M800ConferenceEventListener) -> Unit) {
        val listeners = if (isMqttPubSubEnable()) {
            conferenceEventListeners[topic]
        } else {
            conferenceEventListeners.values.flatten().toMutableList()
        } ?: return
        val deadRef = mutableListOf<WeakReference<M800ConferenceEventListener>>()
        listeners.forEach {
            val l = it.get()
            if (l == null) {
                deadRef.add(it)
            } else {
                block(l)
            }
        }
    }

    private fun notifyCallHistoryListener(block: (M800CallHistoryListener) -> Unit) {
        val deadRef = mutableListOf<WeakReference<M800CallHistoryListener>>()
        callHistoryListeners.forEach {
            val l = it.get()
            if (l == null) {
                deadRef.add(it)
            } else {
                block(l)
            }
        }

        deadRef.forEach { callHistoryListeners.remove(it) }
    }

    private fun notifyConferenceNotificationListener(block: (M800ConferenceNotificationListener) -> Unit) {
        val deadRef = mutableListOf<WeakReference<M800ConferenceNotificationListener>>()
        conferenceNotificationListeners.forEach {
            val l = it.get()
            if (l == null) {
                deadRef.add(it)
            } else {
                block(l)
            }
        }

        deadRef.forEach { conferenceNotificationListeners.remove(it) }
    }

    /**
     * Same request pattern as the user-taking getRoom, passing the custom key to
     * fetchRoomByCustomKey.
     */
    override fun getRoomByCustomKey(customKey: String, callback: (M800Room?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            var error: Throwable? = null

            val service = getRoomService()

            if (service != null) {
                val apiThrowable = Ref.ObjectRef<Throwable?>()
                val room = deferize<M800Room?> {
                    fetchRoomByCustomKey(this, service, customKey, this@M800RoomManagerImpl, apiThrowable)
                }.await()
                error = apiThrowable.element
                callback.invoke(room, error)
            } else {
                callback.invoke(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
            }
        }
    }

    /**
     * Mutable accumulator for one cursor position while createCursor folds participant entries:
     * the message seq, the message timestamp, and when the message was received or displayed.
     * Timestamps are nanosecond values, converted to Date with TimeUnit.NANOSECONDS.toMillis.
     */
    data class SeqTsTriple(
        var messageSeq: Long,
        var messageTs: Long,
        var receivedOrDisplayedTs: Long
    )

    /**
     * Applies one receipt to a room's cached per-participant cursor results and announces the
     * rebuilt cursor. The entry whose eid matches the receipt is changed in place according to the
     * topic. createCursor then stores the list and cursor, and room listeners are notified on the
     * current thread. A receipt for an eid absent from the list changes nothing but still rebuilds
     * and announces the cursor.
     */
    internal fun processReceipt(topic: String, receiptMap: Map<String, Any>) {
        logger.i(
            TAG,
            "processReceipt topic: $topic, receiptMap: $receiptMap"
        )
        /**
         * room_id and eid must be strings, or the casts throw. The numeric values are read with
         * as? Long, so a boxed Int or a missing key reads as null and is written into the entry as
         * null.
         */
        val roomId = receiptMap["room_id"] as String
        val cursorResults =
            preference.getParcelableList(
                "pref_key_cursor_list_prefix_v2" + roomId,
                RoomData.CursorResult.CREATOR
            )
        if (cursorResults.isNotEmpty()) {
            val eid = receiptMap["eid"] as String
            val messageSeq = receiptMap["message_seq"] as? Long
            val messageTimestamp = receiptMap["message_ts"] as? Long
            val receivedOrDisplayedTimestamp = receiptMap["received_or_displayed_ts"] as? Long
            cursorResults.firstOrNull { result -> result.eid == eid }?.let { result ->
                when (topic) {
                    "com.m800.core.room.client.received.ack" -> {
                        // A client received-ack advances only the received position.
                        result.apply {
                            receivedSeq = messageSeq
                            receivedMsgTs = messageTimestamp
                            receivedTs = receivedOrDisplayedTimestamp
                        }
                    }
                    "com.m800.core.room.server.received.ack" -> {
                        // A server received-ack sets both the received and displayed positions to
                        // the same message and time.
                        result.apply {
                            receivedSeq = messageSeq
                            receivedMsgTs = messageTimestamp
                            receivedTs = receivedOrDisplayedTimestamp
                            displayedSeq = messageSeq
                            displayedMsgTs = messageTimestamp
                            displayedTs = receivedOrDisplayedTimestamp
                        }
                    }
                    "com.m800.core.room.email.message.received" -> {
                        // A new email message appends an unread entry for its seq and timestamp;
                        // without a seq nothing changes. Seqs are not deduplicated, so a repeated
                        // receipt adds a second entry.
                        messageSeq?.let {
                            result.apply {
                                val list = unreadEmail?.toMutableList() ?: mutableListOf()
                                list.add(
                                    RoomData.CursorUnreadEmail().apply {
                                        seq = it
                                        ts = messageTimestamp
                                    }
                                )
                                unreadEmail = list
                            }
                        }
                    }
                    "com.m800.core.room.client.displayed.ack" -> {
                        // A displayed-ack advances only the displayed position.
                        result.apply {
                            displayedSeq = messageSeq
                            displayedMsgTs = messageTimestamp
                            displayedTs = receivedOrDisplayedTimestamp
                        }
                    }
                    "com.m800.core.room.client.email.read.ack" -> {
                        // An email read-ack removes every unread entry with that seq; a null
                        // unread list stays null.
                        messageSeq?.let {
                            result.apply {
                                unreadEmail = unreadEmail?.filter { email -> email.seq != it }
                            }
                        }
                    }
                }
            }
            // The changed objects belong to the list just read from preferences, and createCursor
            // writes that same list back, which is what persists the change.
            createCursor(roomId, cursorResults).also { cursor ->
                notifyListener { listener -> listener.onRoomCursorUpdated(cursor) }
            }
        } else {
            // With no cached results, the cursor is fetched instead and announced only when
            // non-null. The receipt itself is not applied, and the callback ignores the fetch
            // error.
            getCursor(roomId) { m800Cursor, _ ->
                m800Cursor?.let { cursor ->
                    notifyListener { listener -> listener.onRoomCursorUpdated(cursor) }
                }
            }
        }
    }

    /**
     * Folds per-participant cursor results into one room cursor and stores both. The current
     * user's entry supplies the own displayed position, the notification preference (ALL when
     * missing or unknown) and the unread emails. Other entries feed the received and displayed
     * positions: group-like types go through compareAndUpdateSeqAndTs, while others overwrite, so
     * the last entry wins (displayedSeq 5 then 3 gives 3). Entries with null or empty eid are
     * skipped. With no logged-in user, every entry counts as another participant.
     */
    internal fun createCursor(roomId: String, results: List<RoomData.CursorResult>): M800RoomCursor {
        logger.i(TAG, "createM800RoomCursor roomId: $roomId")

        // The room type is the numeric suffix after the last "@". An id without one gives null,
        // which takes the overwrite path.
        val roomType = roomId.substringAfterLast("@").toIntOrNull()
        val currentUser = m800Core.m800AuthenticationManager.currentUser
        val currentEId = currentUser?.eId
        // The seq seed Long.MAX_VALUE is what the first candidate is compared against, and
        // checkAndUpdateSeq turns an untouched seed back into 0. Timestamp seeds of 0 become
        // Date(0), the epoch, when nothing updates them.
        val earliestReceivedOrderedTimes = SeqTsTriple(Long.MAX_VALUE, 0L, 0L)
        val earliestDisplayedOrderedTimes = SeqTsTriple(Long.MAX_VALUE, 0L, 0L)
        val receiptOrderedTimes = SeqTsTriple(0L, 0L, 0L)
        var notificationPreference = M800RoomNotificationPreference.ALL
        var unreadEmailList: List<M800RoomUnreadEmail> = emptyList()
        results.forEach { result ->
            val eid = result.eid
            if (!eid.isNullOrEmpty()) {
                if (eid == currentEId) {
                    result.displayedSeq?.let { receiptOrderedTimes.messageSeq = it }
                    result.displayedMsgTs?.let { receiptOrderedTimes.messageTs = it }
                    result.displayedTs?.let { receiptOrderedTimes.receivedOrDisplayedTs = it }
                    notificationPreference =
                        M800RoomNotificationPreference.getByValue(result.notificationPreference)
                            ?: M800RoomNotificationPreference.ALL
                    result.unreadEmail?.let { result ->
                        unreadEmailList = result.map { unreadEmail ->
                            val seq = unreadEmail.seq ?: 0L
                            // An unread email with no seq reads as 0, and one with no timestamp is
                            // stamped with the current time.
                            val ts = unreadEmail.ts?.let { Date(TimeUnit.NANOSECONDS.toMillis(it)) }
                                ?: Date()
                            M800RoomUnreadEmailImpl(seq, ts)
                        }
                    }
                } else {
                    // Only GROUP, EXTERNAL_GROUP, INQUIRY and OMNI_INQUIRY rooms merge
                    // participants through the comparison. Any other type, or an unknown one,
                    // overwrites.
                    val isSQPriority = roomType == M800RoomType.GROUP.value ||
                        roomType == M800RoomType.EXTERNAL_GROUP.value ||
                        roomType == M800RoomType.INQUIRY.value ||
                        roomType == M800RoomType.OMNI_INQUIRY.value
                    if (isSQPriority) {
                        compareAndUpdateSeqAndTs(
                            result.receivedSeq,
                            result.receivedMsgTs,
                            result.receivedTs,
                            earliestReceivedOrderedTimes
                        )
                        compareAndUpdateSeqAndTs(
                            result.displayedSeq,
                            result.displayedMsgTs,
                            result.displayedTs,
                            earliestDisplayedOrderedTimes
                        )
                    } else {
                        result.receivedSeq?.let { earliestReceivedOrderedTimes.messageSeq = it }
                        result.receivedMsgTs?.let { earliestReceivedOrderedTimes.messageTs = it }
                        result.receivedTs?.let { earliestReceivedOrderedTimes.receivedOrDisplayedTs = it }
                        result.displayedSeq?.let { earliestDisplayedOrderedTimes.messageSeq = it }
                        result.displayedMsgTs?.let { earliestDisplayedOrderedTimes.messageTs = it }
                        result.displayedTs?.let { earliestDisplayedOrderedTimes.receivedOrDisplayedTs = it }
                    }
                }
            }
        }

        // Runs after the fold, so a room with no other participants reports seq 0 rather than
        // Long.MAX_VALUE.
        checkAndUpdateSeq(earliestReceivedOrderedTimes)
        checkAndUpdateSeq(earliestDisplayedOrderedTimes)
        // Writes back the list passed in, including any in-place changes processReceipt made,
        // under this room's list key.
        preference.putParcelableList("pref_key_cursor_list_prefix_v2" + roomId, results)
        // Each Date is built from a nanosecond value: 1_500_000_000 ns becomes 1500 ms.
        return M800RoomCursorImpl(
            roomId,
            earliestReceivedOrderedTimes.messageSeq,
            Date(TimeUnit.NANOSECONDS.toMillis(earliestReceivedOrderedTimes.messageTs)),
            Date(TimeUnit.NANOSECONDS.toMillis(earliestReceivedOrderedTimes.receivedOrDisplayedTs)),
            earliestDisplayedOrderedTimes.messageSeq,
            Date(TimeUnit.NANOSECONDS.toMillis(earliestDisplayedOrderedTimes.messageTs)),
            Date(TimeUnit.NANOSECONDS.toMillis(earliestDisplayedOrderedTimes.receivedOrDisplayedTs)),
            receiptOrderedTimes.messageSeq,
            Date(TimeUnit.NANOSECONDS.toMillis(receiptOrderedTimes.messageTs)),
            Date(TimeUnit.NANOSECONDS.toMillis(receiptOrderedTimes.receivedOrDisplayedTs)),
            notificationPreference,
            unreadEmailList
        ).also { roomCursor ->
            preference.putParcelable("pref_key_room_cursor_prefix_v2" + roomId, roomCursor)
            logger.i(TAG, "createM800RoomCursor roomCursor: $roomCursor")
        }
    }

    /**
     * Merges one participant's position into the accumulator. The seq and message timestamp are
     * taken only when Util.isSmallerOrEqual accepts the candidate seq against the current one, and
     * a null candidate leaves its field as it was. Inside that branch, the received or displayed
     * time is replaced only when Util.isLarger accepts it. The time kept can therefore come from a
     * different participant than the seq.
     */
    private fun compareAndUpdateSeqAndTs(
        messageSeq: Long?,
        messageTs: Long?,
        receivedOrDisplayedTs: Long?,
        seqTsTriple: SeqTsTriple
    ) {
        if (Util.isSmallerOrEqual(messageSeq, seqTsTriple.messageSeq)) {
            messageSeq?.let { seqTsTriple.messageSeq = it }
            messageTs?.let { seqTsTriple.messageTs = it }
            if (Util.isLarger(receivedOrDisplayedTs, seqTsTriple.receivedOrDisplayedTs)) {
                receivedOrDisplayedTs?.let { seqTsTriple.receivedOrDisplayedTs = it }
            }
        }
    }

    /**
     * Resets the Long.MAX_VALUE seed to 0 when no participant replaced it; any other seq is kept.
     */
    private fun checkAndUpdateSeq(seqTsTriple: SeqTsTriple) {
        if (seqTsTriple.messageSeq == Long.MAX_VALUE) {
            seqTsTriple.messageSeq = 0L
        }
    }

    /**
     * If a cached cursor exists, the callback gets it at once. The network result then goes to
     * registered listeners through onRoomCursorUpdated, not to the callback. On a network error after a
     * cache hit, the callback is not called a second time.
     */
    override fun getCursor(roomId: String, offset: Int, limit: Int, callback: (M800RoomCursor?, Throwable?) -> Unit) {
        logger.i(TAG, "getCursor roomId: $roomId, offset: $offset, limit: $limit")
        // The cache read and the fetch both run on cursorDispatcher, so even the cached answer
        // arrives on that dispatcher, not on the caller's thread.
        CoroutineScope(cursorDispatcher).launch {
            var error: Throwable? = null
            var deliveredFromCache = false

            preference.getParcelable(
                "pref_key_room_cursor_prefix_v2" + roomId,
                M800RoomCursorImpl.CREATOR
            )?.let { cursor ->
                logger.i(TAG, "getCursor cache roomCursor: $cursor")
                deliveredFromCache = true
                callback.invoke(cursor, null)
            }

            val roomListService = getRoomService()

            if (roomListService != null) {
                logger.i(TAG, "getCursor getRoomCursorById")
                val apiThrowable = Ref.ObjectRef<Throwable?>()
                val cursor = deferize<M800RoomCursor?> {
                    requestRoomCursor(this, roomListService, roomId, limit, offset, apiThrowable)
                }.await()
                error = apiThrowable.element
                if (error != null) {
                    logger.errorException(TAG, "getCursor getRoomCursorById error", error)
                    if (!deliveredFromCache) {
                        callback(null, error)
                    }
                } else {
                    logger.i(TAG, "getCursor cursor: $cursor")
                    if (!deliveredFromCache) {
                        // A successful fetch with no cursor and no cache answers the callback with
                        // null and no error.
                        callback(cursor, null)
                    } else {
                        // After a cache hit, a null network cursor is dropped and listeners hear
                        // nothing.
                        cursor?.let {
                            notifyListener { listener ->
                                listener.onRoomCursorUpdated(it)
                            }
                        }
                    }
                }
            } else {
                // Without a room service, the callback gets INVALID_DATA even after a cache hit,
                // so in that case it is called twice.
                callback.invoke(null, M800ApiErrorException(M800Error.INVALID_DATA, "No result"))
            }
        }
    }

    /**
     * Reads only the stored cursor, with no network call; null until createCursor has stored one
     * for this room.
     */
    override fun getCachedCursor(roomId: String): M800RoomCursor? {
        return preference.getParcelable("pref_key_room_cursor_prefix_v2" + roomId, M800RoomCursorImpl.CREATOR)
    }

    /**
     * Merges the current user's entry from fresh results into the cached results list and the
     * cached cursor, field by field, copying only non-null values. Nothing is written when the
     * fresh results lack the current user. The cursor is not rebuilt with createCursor and no
     * listener is notified, so other participants' positions in the cache stay as they were.
     */
    override fun updateCachedCursor(roomId: String, results: List<RoomData.CursorResult>) {
        val currentUser = m800Core.m800AuthenticationManager.currentUser
        val currentEId = currentUser?.eId
        val currentUserCursorResult = results.firstOrNull { result -> result.eid == currentEId } ?: return
        val cursorResults =
            preference.getParcelableList(
                "pref_key_cursor_list_prefix_v2" + roomId,
                RoomData.CursorResult.CREATOR
            )
        // When the cached list has no entry for the current user, the list is written back
        // unchanged, while the cursor fields below are still updated.
        val currentUserResult = cursorResults.firstOrNull { result -> result.eid == currentEId }
        val roomCursor = preference.getParcelable(
            "pref_key_room_cursor_prefix_v2" + roomId,
            M800RoomCursorImpl.CREATOR
        ) as? M800RoomCursorImpl
        // Received positions update only the results list; the cursor's received fields are left
        // for createCursor to recompute.
        currentUserCursorResult.receivedSeq?.let { currentUserResult?.receivedSeq = it }
        currentUserCursorResult.receivedMsgTs?.let { currentUserResult?.receivedMsgTs = it }
        currentUserCursorResult.receivedTs?.let { currentUserResult?.receivedTs = it }
        // Displayed positions update both stores and map to the cursor's current-user fields, with
        // timestamps converted from nanoseconds to Date.
        currentUserCursorResult.displayedSeq?.let { sequence ->
            currentUserResult?.displayedSeq = sequence
            roomCursor?.apply {
                currentUserSequence = sequence
            }
        }
        currentUserCursorResult.displayedMsgTs?.let { ts ->
            currentUserResult?.displayedMsgTs = ts
            roomCursor?.apply {
                currentUserMessageDate = Date(TimeUnit.NANOSECONDS.toMillis(ts))
            }
        }
        currentUserCursorResult.displayedTs?.let { ts ->
            currentUserResult?.displayedTs = ts
            roomCursor?.apply {
                currentUserDate = Date(TimeUnit.NANOSECONDS.toMillis(ts))
            }
        }
        // A preference value that getByValue does not recognise is still stored in the list, but
        // the cursor keeps its previous preference.
        currentUserCursorResult.notificationPreference?.let { pref ->
            currentUserResult?.notificationPreference = pref
            M800RoomNotificationPreference.getByValue(pref)?.let { notificationPreference ->
                roomCursor?.apply {
                    this.notificationPreference = notificationPreference
                }
            }
        }
        // Unread emails replace the cursor's list using the same conversion createCursor uses: a
        // missing seq becomes 0 and a missing timestamp becomes now.
        currentUserCursorResult.unreadEmail?.let { unreadEmails ->
            currentUserResult?.unreadEmail = unreadEmails
            roomCursor?.apply {
                unreadEmailList = unreadEmails.map { unreadEmail ->
                    val seq = unreadEmail.seq ?: 0L
                    val ts = unreadEmail.ts?.let { Date(TimeUnit.NANOSECONDS.toMillis(it)) }
                        ?: Date()
                    M800RoomUnreadEmailImpl(seq, ts)
                }
            }
        }
        preference.putParcelableList("pref_key_cursor_list_prefix_v2" + roomId, cursorResults)
        roomCursor?.let { preference.putParcelable("pref_key_room_cursor_prefix_v2" + roomId, it) }
    }

    /**
     * Suspends while the core provides the Retrofit room service. Every caller treats a null
     * result as an INVALID_DATA error.
     */
    internal suspend fun getRoomService() =
        (m800Core as M800InternalCore).getRetrofitService(RoomService::class.java)

    /**
     * The fetch can yield null rooms inside the list, and filterNotNull drops them before the
     * callback, so the list the callback sees never holds null.
     */
    override fun getJoinedRoomListByCustomKey(
        eid: String,
        customKey: String,
        limit: Int,
        offset: Int,
        callback: (List<M800Room>?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            var error: Throwable? = null

            val roomListService = getRoomService()

            if (roomListService != null) {
                val apiThrowable = Ref.ObjectRef<Throwable?>()
                val rooms = deferize<List<M800Room?>?> {
                    requestJoinedRoomList(roomListService, eid, customKey, limit, offset, apiThrowable, this)
                }.await()
                error = apiThrowable.element
                callback.invoke(rooms?.filterNotNull(), error)
            } else {
                callback.invoke(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
            }
        }
    }

    /**
     * Same request pattern as the user-taking getRoom, passing customKey, limit and offset through
     * to fetchPublicRoomList.
     */
    override fun getPublicRoomListByCustomKey(
        customKey: String,
        limit: Int,
        offset: Int,
        callback: (List<M800Room>?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            var error: Throwable? = null

            val roomListService = getRoomService()

            if (roomListService != null) {
                val apiThrowable = Ref.ObjectRef<Throwable?>()
                val rooms = deferize<List<M800Room>?> {
                    fetchPublicRoomList(this, roomListService, this@M800RoomManagerImpl, customKey, limit, offset, apiThrowable)
                }.await()
                error = apiThrowable.element
                callback.invoke(rooms, error)
            } else {
                callback.invoke(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
            }
        }
    }

    /**
     * Builds a placeholder room locally, with no service call, and flags it through
     * setIsDummy(true). Apart from the service name and room id, only the room type comes from the
     * arguments. The creation date is the current time, and the other fields are fixed defaults.
     */
    override fun createDummyRoom(serviceName: String, roomId: String, roomType: M800RoomType): M800Room {
        return M800RoomImpl(
            serviceName,
            roomId,
            RoomInfo(
                Date(),
                null,
                null,
                null,
                0,
                false,
                roomType.value,
                null,
                null
            ),
            emptyList(),
            RoomProperties(
                null,
                null,
                null,
                null,
                null,
                0,
                false,
                null,
                true,
                null,
                false
            ),
            HistoryProperties(null, null, null, null),
            null,
            null,
            null,
            null,
            null
        ).also { m800Room -> m800Room.setIsDummy(true) }
    }

    /**
     * Reads the feature flag from the default core instance rather than from m800Core. When that
     * instance is not an internal core, has no remote config manager or returns no value, the
     * feature's default value decides.
     */
    private fun isMqttPubSubEnable(): Boolean {
        return (M800BaseManager.getDefaultInstance() as? M800InternalCore)?.remoteConfigManager
            ?.isFeatureEnable(M800WhiteListFeature.MQTT_PUB_SUB)
            ?.value
            ?: M800WhiteListFeature.MQTT_PUB_SUB.defaultValue
    }
}

/**
 * Buffer time given to every buffered registration in init and subscribeConferenceEvent. Its unit
 * is whatever M800NotificationPolicy.Builder.bufferTime expects.
 */
private const val NOTIFICATION_BUFFER_TIME: Long = 1000

/**
 * Each preference key is one of these prefixes followed directly by the room id, e.g. the prefix
 * plus "r1". The methods above spell the same strings out as literals, so both must change
 * together.
 */
private const val PREF_KEY_CURSOR_LIST_PREFIX = "pref_key_cursor_list_prefix_v2"
private const val PREF_KEY_ROOM_CURSOR_PREFIX = "pref_key_room_cursor_prefix_v2"

/**
 * handleNewNotification matches this prefix ignoring case, after testing for the schedule update.
 */
private const val NOTIFICATION_TYPE_PREFIX_CONF = "conf_"
private const val NOTIFICATION_TYPE_ACTIVE_SPEAKER = "conf_asn"
private const val NOTIFICATION_TYPE_AUDIO_STATUS = "conf_mute"
private const val NOTIFICATION_TYPE_CONFERENCE_VIDEO = "conf_video"
private const val NOTIFICATION_TYPE_CONFERENCE_WEBLINK = "conf_weblink"
private const val NOTIFICATION_TYPE_SYSTEM = "h_in"
private const val NOTIFICATION_TYPE_ROOM_INVITE = "r_invite_ppl"
private const val NOTIFICATION_TYPE_ROOM_INVITE_NOTIFY = "notify_r_invite_ppl"
private const val NOTIFICATION_TYPE_ROOM_ADD = "r_add_ppl"
private const val NOTIFICATION_TYPE_ROOM_DEL = "r_del_ppl"
private const val NOTIFICATION_TYPE_ROOM_PROPERTY = "r_props"
private const val NOTIFICATION_TYPE_ROOM_ROLE = "r_ppl_role"
private const val NOTIFICATION_TYPE_ROOM_HIDE = "r_hide"
private const val NOTIFICATION_TYPE_ROOM_UNHIDE = "r_unhide"
private const val NOTIFICATION_TYPE_ROOM_PIN = "r_pin_room"
private const val NOTIFICATION_TYPE_ROOM_UNPIN = "r_unpin_room"
private const val NOTIFICATION_TYPE_ROOM_PREFERENCE = "n_room_preference_update"
private const val NOTIFICATION_TYPE_MESSAGE_DISPLAYED = "im_display"
private const val NOTIFICATION_TYPE_MESSAGE_TRANSLATED = "h_translated"
private const val NOTIFICATION_TYPE_MESSAGE_PINNED = "r_pin"
private const val NOTIFICATION_TYPE_MESSAGE_EDITED = "im_update"
private const val NOTIFICATION_TYPE_MESSAGE_DELETED = "im_delete"
private const val NOTIFICATION_TYPE_CONFERENCE_ROOM_DEL = "r_del_conf"
private const val NOTIFICATION_TYPE_IM_MISSED = "im_miss"
private const val NOTIFICATION_TYPE_CONFERENCE_SCHEDULE_UPDATE =
    "conf_schedule_update"

/**
 * Reason value that turns a participant removal into a room deletion report.
 */
private const val REASON_TERMINATE = "terminate"

private const val NO_CURSOR_DATA_MESSAGE = "No cursor data in result"
private const val NO_ROOM_DATA_MESSAGE = "No room data in result"

private const val KEY_ROOM_ID = "roomId"
private const val KEY_ROOM_TYPE = "roomType"
private const val KEY_TYPE = "type"
/**
 * Same string as KEY_ROOM_ID; conference payloads name their room with the same key.
 */
private const val KEY_CONFERENCE_ROOM_ID = "roomId"
private const val KEY_UPDATE_BY = "updateBy"
private const val KEY_REMOVE_BY = "removeBy"
private const val KEY_SUBJECT = "subject"
private const val KEY_REASON = "reason"
private const val KEY_CONFERENCE_ID = "conferenceId"
private const val KEY_INVITE_BY = "inviteBy"
private const val KEY_ADD_BY = "addBy"
private const val KEY_SPEAKERS = "speakers"
private const val KEY_SCHEDULE_CONFERENCE_COUNT = "scheduleCount"
private const val KEY_SCHEDULE_CONFERENCE_STATUS = "status"
private const val KEY_EID = "eid"
private const val KEY_ROOM_ROLE = "roomRole"
private const val KEY_LINK = "link"
private const val KEY_MUTE_STATUS = "muteStatus"
private const val KEY_ENABLE = "enable"
private const val KEY_SMS_VERIFY_REQUIRED = "smsVerifyRequired"
private const val KEY_ORIGIN_ROOM_ID = "originRoomId"

/**
 * Keys of IM payloads. Recalls and sync batches use room and seq at the top level, while edits and
 * display receipts nest to, from, msg and ts under events.
 */
private const val KEY_IM_ROOM = "room"
private const val KEY_IM_TO = "to"
private const val KEY_IM_EVENT = "events"
private const val KEY_IM_CONTEXT = "context"
private const val KEY_IM_MSG = "msg"
private const val KEY_IM_TEXT = "text"
private const val KEY_IM_FROM = "from"
private const val KEY_IM_TYPE = "type"
private const val KEY_IM_TS = "ts"
private const val KEY_IM_SEQ = "seq"

private const val KEY_PARTICIPANTS = "participants"
private const val KEY_PARTICIPANT_EIDS = "EIDs"
/**
 * Note the capital ID: routing reads "roomID" and "roomIDs", while the conference handlers read
 * "roomId".
 */
private const val KEY_PARTICIPANT_ROOM_ID = "roomID"
private const val KEY_PARTICIPANT_ROOM_IDS = "roomIDs"
