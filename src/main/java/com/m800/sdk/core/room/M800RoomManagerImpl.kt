/*
 * Manages chat rooms for one service: it passes room, conference and chat-notification push events
 * to weakly held listeners, wraps RoomService calls in callback-style methods, and builds read
 * cursors for rooms. Push notifications reach notiListener through the notification manager, and
 * event-bus receipts and typing signals reach mEventSubscriber; init wires up both once, and they
 * fan out through the notify helpers. Each network method starts its own coroutine, fetches the
 * Retrofit RoomService, passes the response to apiResponseChecker, converts results with RoomUtils
 * and hands the callback either the result or null plus the caught exception. createM800RoomCursor
 * builds cursors from per-participant rows and persists those rows in M800Preference.
 * processReceipt later reloads the rows, patches them from receipts and rebuilds the cursor, so a
 * room needs one successful getCursor before receipts can be applied locally.
 */
package com.m800.sdk.core.room

import android.net.Uri
import com.m800.sdk.common.eventbus.M800EventBus
import com.m800.sdk.common.eventbus.M800EventSubscriber
import com.m800.sdk.core.M800Base
import com.m800.sdk.core.M800BaseManager
import com.m800.sdk.core.M800Context
import com.m800.sdk.core.M800InternalCore
import com.m800.sdk.core.M800SortType
import com.m800.sdk.core.MSON
import com.m800.sdk.core.auth.M800User
import com.m800.sdk.core.conversation.M800ConferenceWebLinkInfoImpl
import com.m800.sdk.core.conversation.M800VideoType
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.logger.M800Logger
import com.m800.sdk.core.network.apiResponseChecker
import com.m800.sdk.core.network.service.RoomService
import com.m800.sdk.core.network.service.data.RoomData
import com.m800.sdk.core.noti.M800NotificationListener
import com.m800.sdk.core.noti.M800NotificationPolicy
import com.m800.sdk.core.persist.M800Preference
import com.m800.sdk.core.util.RoomUtils
import com.m800.sdk.core.util.Util
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * m800Core must be an M800InternalCore, because the field initialisers below cast it.
 * cursorDispatcher is used only by getCursor.
 */
internal class M800RoomManagerImpl(
    private val m800Core: M800Base,
    internal val sharedEventBus: M800EventBus,
    internal val preference: M800Preference,
    private val cursorDispatcher: CoroutineDispatcher
) : M800InternalRoomManager, M800RoomManager {

    private val TAG = M800RoomManagerImpl::class.java.simpleName

    /**
     * The cast runs during construction, so a core of another type fails here with
     * ClassCastException before any listener is registered.
     */
    internal val m800Context: M800Context = (m800Core as M800InternalCore).m800Context

    internal val logger: M800Logger = (m800Core as M800InternalCore).logger

    /**
     * Listeners are held through WeakReference, so registering does not keep the caller reachable.
     * The notify and unregister methods prune cleared references lazily. CopyOnWriteArrayList
     * iterates over a snapshot, which lets those loops call remove without a
     * ConcurrentModificationException.
     */
    private val listeners =
        CopyOnWriteArrayList<WeakReference<M800RoomsListener>>()

    private val conferenceListeners =
        CopyOnWriteArrayList<WeakReference<M800ConferenceListener>>()

    private val chatNotificationListeners =
        CopyOnWriteArrayList<WeakReference<M800ChatNotificationListener>>()

    /**
     * Routes push notifications by type string. Registered types that are not listed here
     * (im_miss, h_in, im_update, im_delete, im_display) fall into the else branch and are ignored.
     */
    private val notiListener: M800NotificationListener = object : M800NotificationListener {
        override fun onNotify(type: String, data: Map<String, Any>) {
            when (type) {
                "r_add_ppl", "r_del_ppl", "r_props", "r_invite_ppl", "r_ppl_role", "notify_r_invite_ppl" -> {
                    // A missing or non-String roomId returns from onNotify, so no room listener
                    // hears about that notification.
                    val roomId = data["roomId"] as? String ?: return
                    notifyListener {
                        handleRoomUpdateNotification(
                            type = type,
                            map = data,
                            roomId = roomId,
                            listener = it
                        )
                    }
                }

                "conf_asn", "conf_mute", "conf_weblink", "conf_video" -> {
                    // Handle conference notification
                    notifyConferenceListener {
                        // There is no early return for conference types; a missing roomId or
                        // conferenceId becomes an empty string inside
                        // handleConferenceNotification.
                        handleConferenceNotification(type, data, it)
                    }
                }

                "n_room_preference_update" -> {
                    // The setting comes from the nested key map. An absent or unrecognised setting
                    // maps to ALL, a missing room_id becomes an empty string, and a missing
                    // update_at becomes 0.0. This payload uses room_id, unlike the roomId key read
                    // for room updates.
                    val key = data["key"] as? Map<*, *>
                    notifyChatNotificationListener {
                        it.onNotificationPreferenceChanged(
                            roomId = data["room_id"] as? String ?: "",
                            notificationPreference = M800RoomNotificationPreference.getByValue(
                                (key?.get("setting") as? Number)?.toInt()
                            ) ?: M800RoomNotificationPreference.ALL,
                            updateBy = data["update_by"] as? String ?: "",
                            updateAt = (data["update_at"] as? Number)?.toDouble() ?: 0.0
                        )
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * Drops any payload that is not a Map. The typing topic is handled inline and needs both
     * room_id and eid as Strings; every other subscribed topic is treated as a receipt.
     */
    private val mEventSubscriber: M800EventSubscriber = object : M800EventSubscriber {
        override fun onEvent(topic: String, data: Any?) {
            @Suppress("UNCHECKED_CAST")
            val map = data as? Map<String, Any> ?: return
            if (topic == "com.m800.core.room.typing") {
                val roomId = map["room_id"] as? String ?: return
                val eid = map["eid"] as? String ?: return
                notifyListener { it.onTyping(roomId, eid) }
            } else {
                // processReceipt casts room_id, and eid when rows exist, with a plain as, so a
                // receipt missing either throws inside this onEvent call.
                processReceipt(topic, map)
            }
        }
    }

    init {
        // Registration happens only when M800BaseManager has an instance for this serviceId with a
        // notificationManager; otherwise no push type reaches notiListener. Each type gets its own
        // policy with debounce time 1000, and all of them share the one notiListener.
        M800BaseManager.getInstance(m800Context.provision.serviceId)?.notificationManager?.let { notificationManager ->
            notificationManager.registerListener(
                "r_add_ppl", notiListener, M800NotificationPolicy.Builder()
                    .debounceTime(1000)
                    .build()
            )
            notificationManager.registerListener(
                "r_del_ppl", notiListener, M800NotificationPolicy.Builder()
                    .debounceTime(1000)
                    .build()
            )
            notificationManager.registerListener(
                "r_props", notiListener, M800NotificationPolicy.Builder()
                    .debounceTime(1000)
                    .build()
            )
            notificationManager.registerListener(
                "im_miss", notiListener, M800NotificationPolicy.Builder()
                    .debounceTime(1000)
                    .build()
            )
            notificationManager.registerListener(
                "h_in", notiListener, M800NotificationPolicy.Builder()
                    .debounceTime(1000)
                    .build()
            )
            notificationManager.registerListener(
                "r_invite_ppl", notiListener, M800NotificationPolicy.Builder()
                    .debounceTime(1000)
                    .build()
            )
            notificationManager.registerListener(
                "conf_asn", notiListener, M800NotificationPolicy.Builder()
                    .debounceTime(1000)
                    .build()
            )
            notificationManager.registerListener(
                "r_ppl_role", notiListener, M800NotificationPolicy.Builder()
                    .debounceTime(1000)
                    .build()
            )
            notificationManager.registerListener(
                "conf_mute", notiListener, M800NotificationPolicy.Builder()
                    .debounceTime(1000)
                    .build()
            )
            notificationManager.registerListener(
                "conf_weblink", notiListener, M800NotificationPolicy.Builder()
                    .debounceTime(1000)
                    .build()
            )
            notificationManager.registerListener(
                "conf_video", notiListener, M800NotificationPolicy.Builder()
                    .debounceTime(1000)
                    .build()
            )
            notificationManager.registerListener(
                "notify_r_invite_ppl", notiListener, M800NotificationPolicy.Builder()
                    .debounceTime(1000)
                    .build()
            )
            notificationManager.registerListener(
                "im_update", notiListener, M800NotificationPolicy.Builder()
                    .debounceTime(1000)
                    .build()
            )
            notificationManager.registerListener(
                "im_delete", notiListener, M800NotificationPolicy.Builder()
                    .debounceTime(1000)
                    .build()
            )
            notificationManager.registerListener(
                "im_display", notiListener, M800NotificationPolicy.Builder()
                    .debounceTime(1000)
                    .build()
            )
            notificationManager.registerListener(
                "n_room_preference_update", notiListener, M800NotificationPolicy.Builder()
                    .debounceTime(1000)
                    .build()
            )
        }

        // The four ack topics and the two email topics end in processReceipt; the typing topic
        // ends in onTyping.
        sharedEventBus.subscribe("com.m800.core.room.server.received.ack", mEventSubscriber)
        sharedEventBus.subscribe("com.m800.core.room.client.received.ack", mEventSubscriber)
        sharedEventBus.subscribe("com.m800.core.room.client.displayed.ack", mEventSubscriber)
        sharedEventBus.subscribe("com.m800.core.room.client.email.read.ack", mEventSubscriber)
        sharedEventBus.subscribe("com.m800.core.room.email.message.received", mEventSubscriber)
        sharedEventBus.subscribe("com.m800.core.room.typing", mEventSubscriber)
    }

    /**
     * Duplicates are detected with equals against live referents, so registering the same listener
     * twice leaves one entry.
     */
    override fun registerChatNotificationListener(listener: M800ChatNotificationListener) {
        if (chatNotificationListeners.any { it.get() == listener }) return
        chatNotificationListeners.add(WeakReference(listener))
    }

    /**
     * In one pass this removes every entry whose referent equals listener and collects entries
     * whose referent was already collected; those are removed after the loop. Unregistering a
     * listener that is not present only prunes dead entries.
     */
    override fun unRegisterChatNotificationListener(listener: M800ChatNotificationListener) {
        var needCleanListeners: MutableList<WeakReference<M800ChatNotificationListener>>? = null
        for (weakRef in chatNotificationListeners) {
            val ref = weakRef.get()
            when {
                ref == listener -> {
                    chatNotificationListeners.remove(weakRef)
                }
                ref == null -> {
                    if (needCleanListeners == null) {
                        needCleanListeners = ArrayList()
                    }
                    needCleanListeners.add(weakRef)
                }
            }
        }
        if (needCleanListeners != null) {
            for (weakRef in needCleanListeners) {
                chatNotificationListeners.remove(weakRef)
            }
        }
    }

    /**
     * Same duplicate check as registerChatNotificationListener, applied to room listeners.
     */
    override fun registerListener(listener: M800RoomsListener) {
        if (listeners.any { it.get() == listener }) return
        listeners.add(WeakReference(listener))
    }

    /**
     * Same single-pass removal and pruning as unRegisterChatNotificationListener, applied to room
     * listeners.
     */
    override fun unRegisterListener(listener: M800RoomsListener) {
        var needCleanListeners: MutableList<WeakReference<M800RoomsListener>>? = null
        for (weakRef in listeners) {
            val ref = weakRef.get()
            when {
                ref == listener -> {
                    listeners.remove(weakRef)
                }
                ref == null -> {
                    if (needCleanListeners == null) {
                        needCleanListeners = ArrayList()
                    }
                    needCleanListeners.add(weakRef)
                }
            }
        }
        if (needCleanListeners != null) {
            for (weakRef in needCleanListeners) {
                listeners.remove(weakRef)
            }
        }
    }

    /**
     * Same duplicate check as the other register methods, applied to conference listeners.
     */
    override fun registerConferenceListener(listener: M800ConferenceListener) {
        if (conferenceListeners.any { it.get() == listener }) return
        conferenceListeners.add(WeakReference(listener))
    }

    /**
     * Same removal and pruning pattern as the other unregister methods, applied to conference
     * listeners.
     */
    override fun unRegisterConferenceListener(listener: M800ConferenceListener) {
        var needCleanListeners: MutableList<WeakReference<M800ConferenceListener>>? =
            null
        for (weakRef in conferenceListeners) {
            val ref = weakRef.get()
            when {
                ref == listener -> {
                    conferenceListeners.remove(weakRef)
                }
                ref == null -> {
                    if (needCleanListeners == null) {
                        needCleanListeners = ArrayList()
                    }
                    needCleanListeners.add(weakRef)
                }
            }
        }
        if (needCleanListeners != null) {
            for (weakRef in needCleanListeners) {
                conferenceListeners.remove(weakRef)
            }
        }
    }

    /**
     * Calls block for each live listener in registration order over the snapshot taken when the
     * loop starts, so a listener added during the loop is not called this round. Dead references
     * are collected and removed after the loop.
     */
    internal fun notifyListener(block: (M800RoomsListener) -> Unit) {
        var needCleanListeners: MutableList<WeakReference<M800RoomsListener>>? = null
        for (weakListener in listeners) {
            val listener = weakListener.get()
            if (listener == null) {
                if (needCleanListeners == null) {
                    needCleanListeners = ArrayList()
                }
                needCleanListeners.add(weakListener)
                continue
            }
            // block runs on the caller's thread; an exception from it ends the loop early and
            // skips the pruning below.
            block(listener)
        }
        if (needCleanListeners != null) {
            for (weakListener in needCleanListeners) {
                listeners.remove(weakListener)
            }
        }
    }

    /**
     * Same snapshot-and-prune pattern as notifyListener, applied to conference listeners.
     */
    internal fun notifyConferenceListener(block: (M800ConferenceListener) -> Unit) {
        var needCleanListeners: MutableList<WeakReference<M800ConferenceListener>>? = null
        for (weakListener in conferenceListeners) {
            val listener = weakListener.get()
            if (listener == null) {
                if (needCleanListeners == null) {
                    needCleanListeners = ArrayList()
                }
                needCleanListeners.add(weakListener)
                continue
            }
            block(listener)
        }
        if (needCleanListeners != null) {
            for (weakListener in needCleanListeners) {
                conferenceListeners.remove(weakListener)
            }
        }
    }

    /**
     * Same snapshot-and-prune pattern as notifyListener, applied to chat-notification listeners.
     */
    internal fun notifyChatNotificationListener(block: (M800ChatNotificationListener) -> Unit) {
        var needCleanListeners: MutableList<WeakReference<M800ChatNotificationListener>>? = null
        for (weakListener in chatNotificationListeners) {
            val listener = weakListener.get()
            if (listener == null) {
                if (needCleanListeners == null) {
                    needCleanListeners = ArrayList()
                }
                needCleanListeners.add(weakListener)
                continue
            }
            block(listener)
        }
        if (needCleanListeners != null) {
            for (weakListener in needCleanListeners) {
                chatNotificationListeners.remove(weakListener)
            }
        }
    }

    /**
     * Resolves the logged-in user through M800BaseManager. With no manager instance, no
     * authentication manager or no current user, the callback gets NO_LOGIN_USER synchronously on
     * the caller's thread; otherwise the user-taking overload runs.
     */
    override fun getRoom(
        order: M800SortType,
        offset: Int,
        limit: Int,
        type: Int?,
        callback: (List<M800Room>?, Throwable?) -> Unit
    ) {
        val currentUser = M800BaseManager.getInstance(m800Context.provision.serviceId)
            ?.authenticationManager?.currentUser
        if (currentUser == null) {
            callback(null, M800ApiErrorException(M800Error.NO_LOGIN_USER))
        } else {
            getRoom(currentUser, order, offset, limit, type, callback)
        }
    }

    override fun getRoom(
        user: M800User,
        order: M800SortType,
        offset: Int,
        limit: Int,
        type: Int?,
        callback: (List<M800Room>?, Throwable?) -> Unit
    ) {
        // A new CoroutineScope on Dispatchers.Default is created per call and the Job is not kept,
        // so the request cannot be cancelled from here. The callback runs on a Default pool
        // thread.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                callback(getRoomParallel(user, order, offset, limit, type), null)
            } catch (e: Exception) {
                callback(null, e)
            }
        }
    }

    /**
     * Suspends until the participant's rooms arrive, then converts each entry with RoomUtils; a
     * null result list becomes an empty list. An HttpException is first given to
     * apiResponseChecker and then rethrown, so the caller sees the HTTP error unless the checker
     * throws its own.
     */
    override suspend fun getRoomParallel(
        user: M800User,
        order: M800SortType,
        offset: Int,
        limit: Int,
        type: Int?
    ): List<M800Room> {
        // A null service becomes INVALID_DATA; the same check opens every network method below.
        val service = getRoomService()
        if (service == null) {
            throw M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd")
        } else {
            try {
                val result =
                    service.getRoomsByParticipantParallel(user.eId, order.value, offset, limit, type)
                apiResponseChecker(m800Context, result)
                return result.result?.map {
                    RoomUtils.createM800Room(it, m800Context.provision.serviceId)
                } ?: emptyList()
            } catch (e: HttpException) {
                apiResponseChecker(m800Context, e)
                throw e
            }
        }
    }

    /**
     * Looks up the RoomService from the core on every call instead of caching it. A null here
     * makes each caller fail with INVALID_DATA.
     */
    internal suspend fun getRoomService(): RoomService? {
        return (m800Core as M800InternalCore).getRetrofitService(RoomService::class.java)
    }

    /**
     * Same fetch-check-convert pattern as getRoomParallel, but any exception, HttpException
     * included, goes straight to the callback without passing through apiResponseChecker.
     */
    override fun getRoomBySubject(
        subject: String,
        callback: (List<M800Room>?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.Default).launch {
            try {
                val service = getRoomService()
                    ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd")
                val response = service.getRoomsBySubject(subject)
                apiResponseChecker(m800Context, response)
                callback(response.result?.map {
                    RoomUtils.createM800Room(it, m800Context.provision.serviceId)
                } ?: emptyList(), null)
            } catch (e: Exception) {
                callback(null, e)
            }
        }
    }

    /**
     * Runs on Dispatchers.IO, and description and icon are passed through as given, nulls
     * included. A null result gives the callback (null, null), which callers must treat as no room
     * rather than as an error.
     */
    override fun createGroupRoom(
        subject: String,
        participants: List<String>,
        isPublic: Boolean,
        description: String?,
        icon: String?,
        callback: (M800Room?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val service = getRoomService()
                    ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd")
                val response = service.createGroupRoom(
                    subject,
                    participants,
                    isPublic,
                    description,
                    icon
                )
                apiResponseChecker(m800Context, response)
                callback(response.result?.let {
                    RoomUtils.createM800Room(it, m800Context.provision.serviceId)
                }, null)
            } catch (e: Exception) {
                callback(null, e)
            }
        }
    }

    /**
     * The icon and background Uris are sent as their toString form; a null Uri stays null. A null
     * result reaches the callback as (null, null).
     */
    override fun createRoom(
        subject: String,
        customKey: String?,
        icon: Uri?,
        backgroundImage: Uri?,
        type: Int,
        callback: (M800Room?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val service = getRoomService()
                    ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd")
                val response = service.createRoom(subject, customKey, icon?.toString(), backgroundImage?.toString(), type)
                apiResponseChecker(m800Context, response)
                callback(response.result?.let {
                    RoomUtils.createM800Room(it, m800Context.provision.serviceId)
                }, null)
            } catch (e: Exception) {
                callback(null, e)
            }
        }
    }

    /**
     * limit and offset are forwarded in that order to getPublicRoomsByCustomKey. A null result
     * list is reported as an empty list.
     */
    override fun getPublicRoomListByCustomKey(
        customKey: String,
        limit: Int,
        offset: Int,
        callback: (List<M800Room>?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.Default).launch {
            try {
                val service = getRoomService()
                    ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd")
                val response = service.getPublicRoomsByCustomKey(customKey, limit, offset)
                apiResponseChecker(m800Context, response)
                callback(response.result?.map {
                    RoomUtils.createM800Room(it, m800Context.provision.serviceId)
                } ?: emptyList(), null)
            } catch (e: Exception) {
                callback(null, e)
            }
        }
    }

    /**
     * Lists rooms with this customKey joined by eid, which is passed explicitly rather than read
     * from the current user. A null result list becomes an empty list.
     */
    override fun getJoinedRoomListByCustomKey(
        eid: String,
        customKey: String,
        limit: Int,
        offset: Int,
        callback: (List<M800Room>?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.Default).launch {
            try {
                val service = getRoomService()
                    ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd")
                val response = service.getJoinedRoomsByCustomKey(eid, customKey, limit, offset)
                apiResponseChecker(m800Context, response)
                callback(response.result?.map {
                    RoomUtils.createM800Room(it, m800Context.provision.serviceId)
                } ?: emptyList(), null)
            } catch (e: Exception) {
                callback(null, e)
            }
        }
    }

    /**
     * Single-room lookup; a missing room arrives as (null, null) rather than as an exception.
     */
    override fun getRoomByCustomKey(customKey: String, callback: (M800Room?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.Default).launch {
            try {
                val service = getRoomService()
                    ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd")
                val response = service.getRoomByCustomKey(customKey)
                apiResponseChecker(m800Context, response)
                callback(response.result?.let {
                    RoomUtils.createM800Room(it, m800Context.provision.serviceId)
                }, null)
            } catch (e: Exception) {
                callback(null, e)
            }
        }
    }

    /**
     * Same single-room pattern as getRoomByCustomKey, keyed by room id.
     */
    override fun getRoomById(roomId: String, callback: (M800Room?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.Default).launch {
            try {
                val service = getRoomService()
                    ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd")
                val response = service.getRoomById(roomId)
                apiResponseChecker(m800Context, response)
                callback(response.result?.let {
                    RoomUtils.createM800Room(it, m800Context.provision.serviceId)
                }, null)
            } catch (e: Exception) {
                callback(null, e)
            }
        }
    }


    /**
     * eid and number are both optional and forwarded unchanged with type; this method does not
     * check which of them a given type needs.
     */
    override fun queryOrCreateRoom(
        type: Int,
        eid: String?,
        number: String?,
        callback: (M800Room?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val service = getRoomService()
                    ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd")
                val response = service.queryOrCreateRoom(type, eid, number)
                apiResponseChecker(m800Context, response)
                callback(response.result?.let {
                    RoomUtils.createM800Room(it, m800Context.provision.serviceId)
                }, null)
            } catch (e: Exception) {
                callback(null, e)
            }
        }
    }

    /**
     * Hands back the raw String result, which is null when the response carries none.
     */
    override fun getConferenceOriginRoomIdByRoomId(
        conferenceRoomId: String,
        callback: (String?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.Default).launch {
            try {
                val service = getRoomService()
                    ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd")
                val response = service.getConferenceOriginRoomId(conferenceRoomId)
                apiResponseChecker(m800Context, response)
                callback(response.result, null)
            } catch (e: Exception) {
                callback(null, e)
            }
        }
    }

    /**
     * Parses the text after the last '@' as an Int. For example, "abc@3" gives 3 and then
     * getByValue(3). When there is no '@', the whole id is parsed, so "abc" gives null, as does
     * "abc@x".
     */
    override fun getRoomTypeByRoomId(roomId: String): M800RoomType? {
        val suffix = roomId.substringAfterLast("@")
        return M800RoomType.getByValue(suffix.toIntOrNull())
    }

    /**
     * Builds a local-only room without a network call. It is created now, with empty props, no
     * subject, membership, icons or creator, and capacity 0. It is flagged as dummy both through
     * the constructor and through setIsDummy.
     */
    override fun createDummyRoom(serviceId: String, roomId: String, roomType: M800RoomType): M800Room {
        val room = M800RoomImpl(
            serviceId = serviceId,
            roomId = roomId,
            creationTime = Date(System.currentTimeMillis()),
            props = linkedMapOf(),
            invoked = false,
            subject = null,
            membership = null,
            roomType = roomType.value,
            isDummy = true,
            customKeys = emptyList(),
            iconURI = null,
            backgroundImage = null,
            capacity = 0,
            creator = null
        )
        room.setIsDummy(true)
        return room
    }

    /**
     * Fetches cursor rows on cursorDispatcher, so the injected dispatcher decides where cursors
     * are built and persisted. A null row list is treated as empty, which still yields a cursor
     * with all seqs 0 and persists an empty row list, so the next receipt for this room triggers
     * another fetch.
     */
    override fun getCursor(
        roomId: String,
        offset: Int,
        limit: Int,
        callback: (M800RoomCursor?, Throwable?) -> Unit
    ) {
        logger.i(TAG, "getCursor roomId: $roomId, offset: $offset, limit: $limit")
        CoroutineScope(cursorDispatcher).launch {
            try {
                val service = getRoomService()
                    ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd")
                val response = service.getCursor(roomId, offset, limit)
                apiResponseChecker(m800Context, response)
                callback(createM800RoomCursor(roomId, response.result ?: emptyList()), null)
            } catch (e: Exception) {
                callback(null, e)
            }
        }
    }

    /**
     * Mutable accumulator for one side of a cursor: the sequence number, that message's timestamp,
     * and when it was received or displayed. Timestamps are in nanoseconds and are turned into
     * Date only when the cursor is assembled.
     */
    internal data class SeqTsTriple(
        var messageSeq: Long,
        var messageTs: Long,
        var receivedOrDisplayedTs: Long
    )

    /**
     * Long.MAX_VALUE is the starting seq for the received and displayed sides outside inquiry
     * rooms. If no participant row replaced it, the seq is reported as 0; for example, a group
     * room whose only row is the current user's ends with received seq 0.
     */
    private fun checkAndUpdateSeq(seqTs: SeqTsTriple) {
        if (seqTs.messageSeq == Long.MAX_VALUE) {
            seqTs.messageSeq = 0L
        }
    }

    /**
     * Keeps the lowest other-participant seq: starting from MAX, rows with seqs 5, 3 and 7 leave
     * 3. The message ts follows the accepted seq, but receivedOrDisplayedTs only moves forward. So
     * seq 5 at ts 100 followed by seq 3 at ts 80 ends with seq 3 and ts 100. How null compares
     * depends on Util.
     */
    private fun compareAndUpdateGroupSeqAndTs(
        messageSeq: Long?,
        messageTs: Long?,
        receivedOrDisplayedTs: Long?,
        seqTs: SeqTsTriple
    ) {
        if (Util.isSmallerOrEqual(messageSeq, seqTs.messageSeq)) {
            messageSeq?.let { seqTs.messageSeq = it }
            messageTs?.let { seqTs.messageTs = it }
            if (Util.isLarger(receivedOrDisplayedTs, seqTs.receivedOrDisplayedTs)) {
                receivedOrDisplayedTs?.let { seqTs.receivedOrDisplayedTs = it }
            }
        }
    }

    /**
     * Mirror of the group rule that keeps the highest seq: starting from 0, rows with seqs 5, 3
     * and 7 leave 7. receivedOrDisplayedTs again only grows.
     */
    private fun compareAndUpdateInquirySeqAndTs(
        messageSeq: Long?,
        messageTs: Long?,
        receivedOrDisplayedTs: Long?,
        seqTs: SeqTsTriple
    ) {
        if (Util.isLargerOrEqual(messageSeq, seqTs.messageSeq)) {
            messageSeq?.let { seqTs.messageSeq = it }
            messageTs?.let { seqTs.messageTs = it }
            if (Util.isLarger(receivedOrDisplayedTs, seqTs.receivedOrDisplayedTs)) {
                receivedOrDisplayedTs?.let { seqTs.receivedOrDisplayedTs = it }
            }
        }
    }

    /**
     * Accepts a decoded list and keeps only its String elements, so ["a", 1, "b"] gives ["a",
     * "b"]. It also accepts JSON array text, where getString stringifies values, so the text
     * ["a",1] gives ["a", "1"]. Malformed text is logged and gives null, and so does any other
     * type.
     */
    private fun convertToStringList(obj: Any?): List<String>? {
        return when (obj) {
            is List<*> -> {
                obj.filterIsInstance<String>()
            }
            is String -> {
                try {
                    val jsonArray = JSONArray(obj)
                    List(jsonArray.length()) { i -> jsonArray.getString(i) }
                } catch (e: JSONException) {
                    logger.errorException(TAG, "convertToStringList error, obj=$obj", e)
                    null
                }
            }
            else -> null
        }
    }

    /**
     * Builds the conference event for one listener. roomId and conferenceId default to empty
     * strings, and a type not matched below calls nothing.
     */
    internal fun handleConferenceNotification(type: String, map: Map<String, *>, listener: M800ConferenceListener) {
        val roomId = map["roomId"] as? String ?: ""
        val conferenceId = map["conferenceId"] as? String ?: ""
        when (type) {
            "conf_mute" -> {
                // Only an ArrayList payload is read. Non-map entries are skipped, and an absent
                // list still fires onMuteStatusChange with no users.
                val muteStatus = map["muteStatus"] as? ArrayList<*>
                val users: MutableList<M800ConferenceUser> = ArrayList()
                muteStatus?.forEach { item ->
                    if (item is Map<*, *>) {
                        @Suppress("UNCHECKED_CAST")
                        users.add(M800ConferenceUser(item as Map<String, Any>))
                    }
                }
                listener.onMuteStatusChange(roomId, M800ConferenceEvent(conferenceId, users))
            }

            "conf_asn" -> {
                val speakers = map["speakers"] as? ArrayList<*>
                val users: MutableList<M800ConferenceUser> = ArrayList()
                speakers?.forEach { item ->
                    if (item is Map<*, *>) {
                        @Suppress("UNCHECKED_CAST")
                        val user = M800ConferenceUser(item as Map<String, Any>)
                        // Every user in the speakers list is marked as speaking, since this
                        // payload carries only active speakers.
                        user.isSpeaking = true
                        users.add(user)
                    }
                }
                listener.onSpeak(roomId, M800ConferenceEvent(conferenceId, users))
            }

            "conf_video" -> {
                val eid = map["eid"] as? String ?: ""
                val videoType = M800VideoType.fromValue(map["type"] as? String ?: "")
                // A missing or non-Boolean enable counts as disabled. A missing type is passed to
                // fromValue as an empty string.
                val enable = map["enable"] as? Boolean ?: false
                listener.onVideoEvent(roomId, eid, videoType, enable)
            }

            "conf_weblink" -> {
                // The whole notification map is wrapped as a JSONObject and decoded with the MSON
                // converter. If no converter exists for the class, null is handed to
                // M800ConferenceWebLinkInfoImpl.
                val converter = MSON.getConverter(RoomData.ConferenceWebLinkResult::class.java)
                val json = JSONObject(map)
                val result = converter?.fromJsonValue(json)
                listener.onWebLinkChange(roomId, M800ConferenceWebLinkInfoImpl(result))
            }
        }
    }

    /**
     * Builds one shared M800RoomEvent from whichever keys are present, then picks the listener
     * callback by type. Only r_ppl_role builds its own event.
     */
    internal fun handleRoomUpdateNotification(
        type: String,
        map: Map<String, Any>,
        roomId: String,
        listener: M800RoomsListener
    ) {
        val eids = convertToStringList(map["EIDs"])
        val addBy = map["addBy"] as? String
        val removeBy = map["removeBy"] as? String
        val inviteBy = map["inviteBy"] as? String
        val updateBy = map["updateBy"] as? String
        val reason = map["reason"] as? String
        val users = eids?.map { M800RoomUser(it) }
        val subject = map["subject"] as? String
        // roomType is used only if the map holds an Int; a Long or Double value gives null.
        val roomType = map["roomType"] as? Int
        val event = M800RoomEvent(addBy, inviteBy, removeBy, updateBy, reason, users, subject, roomType)
        when (type) {
            "notify_r_invite_ppl" -> listener.onNotifyInvited(roomId, event)
            "r_del_ppl" -> {
                // A removal with reason "terminate" is reported as deletion of the room; any other
                // reason, including none, is reported as a leave.
                if (reason == "terminate") {
                    listener.onRoomDeleted(roomId, event)
                } else {
                    listener.onLeave(roomId, event)
                }
            }
            "r_invite_ppl" -> listener.onInvited(roomId, event)
            "r_ppl_role" -> {
                val participants = map["participants"] as? ArrayList<*>
                val roleUsers = participants?.map { item ->
                    if (item is Map<*, *>) {
                        // eid is cast with a plain as, so a map entry without a String eid throws.
                        // Non-map entries become users with empty eid and role.
                        M800RoomUser(item["eid"] as String, item["roomRole"] as? String ?: "")
                    } else {
                        M800RoomUser("", "")
                    }
                }
                // The role event carries the participants list instead of the EIDs users, and a
                // missing subject becomes an empty string.
                listener.onRoomRoleChange(
                    roomId,
                    M800RoomEvent(addBy, inviteBy, removeBy, updateBy, reason, roleUsers, subject ?: "", roomType)
                )
            }
            "r_props" -> listener.onRoomInfoUpdated(roomId, event)
            "r_add_ppl" -> listener.onJoined(roomId, event)
        }
    }

    /**
     * Folds per-participant rows into one cursor. The current user's row gives the own-displayed
     * values, notification preference and unread emails. The other rows are combined into received
     * and displayed values by a rule chosen from the room type. Both the raw rows and the result
     * are persisted for processReceipt.
     */
    internal fun createM800RoomCursor(roomId: String, results: List<RoomData.CursorResult>): M800RoomCursor {
        logger.i(TAG, "createM800RoomCursor roomId: $roomId")

        // Same parsing as getRoomTypeByRoomId: "r@5" gives 5, and an id without a numeric suffix
        // gives null, which takes the last-row-wins branch.
        val roomType: Int? = roomId.substringAfterLast("@").toIntOrNull()
        val receivedSeqTs = SeqTsTriple(
            messageSeq = Long.MAX_VALUE,
            messageTs = 0L,
            receivedOrDisplayedTs = 0L
        )
        val displayedSeqTs = SeqTsTriple(
            messageSeq = Long.MAX_VALUE,
            messageTs = 0L,
            receivedOrDisplayedTs = 0L
        )
        // The own side starts at 0 rather than MAX because it is copied directly from a single
        // row, not compared.
        val ownDisplaySeqTs = SeqTsTriple(
            messageSeq = 0L,
            messageTs = 0L,
            receivedOrDisplayedTs = 0L
        )

        // With no logged-in user this is null, so no row matches the current-user branch; every
        // row is treated as another participant and the preference stays ALL.
        val currentEid = m800Core.authenticationManager.currentUser?.eId

        var notificationPreference: M800RoomNotificationPreference? = M800RoomNotificationPreference.ALL
        var unreadEmails: List<M800RoomUnreadEmail> = emptyList()

        // Inquiry room types start at 0 because their rows are folded by taking the maximum, not
        // the minimum.
        when (roomType) {
            M800RoomType.INQUIRY.value -> {
                receivedSeqTs.messageSeq = 0L
                displayedSeqTs.messageSeq = 0L
            }

            M800RoomType.OMNI_INQUIRY.value -> {
                receivedSeqTs.messageSeq = 0L
                displayedSeqTs.messageSeq = 0L
            }
        }

        for (item in results) {
            val receivedSeq = item.receivedSeq
            val receivedMsgTs = item.receivedMsgTs
            val receivedTs = item.receivedTs
            val displayedSeq = item.displayedSeq
            val displayedMsgTs = item.displayedMsgTs
            val displayedTs = item.displayedTs
            val eid = item.eid

            // Rows without an eid cannot be attributed to anyone, so they affect no side of the
            // cursor.
            if (eid.isNullOrEmpty()) {
                continue
            }

            when (eid) {
                // Only non-null fields overwrite the zero defaults. If the current user has
                // several rows, the last one wins.
                currentEid -> {
                    if (displayedSeq != null) ownDisplaySeqTs.messageSeq =
                        displayedSeq
                    if (displayedMsgTs != null) ownDisplaySeqTs.messageTs =
                        displayedMsgTs
                    if (displayedTs != null) ownDisplaySeqTs.receivedOrDisplayedTs =
                        displayedTs
                    notificationPreference = M800RoomNotificationPreference.getByValue(item.notificationPreference) ?: M800RoomNotificationPreference.ALL
                    // Each unread email keeps its seq (0 when missing), and its nanosecond ts
                    // becomes a Date. A missing ts falls back to the current time.
                    item.unreadEmail?.let { emails ->
                        unreadEmails = emails.map { email ->
                            M800RoomUnreadEmailImpl(email.seq
                                ?: 0L, email.ts?.let { ts ->
                                Date(TimeUnit.NANOSECONDS.toMillis(ts))
                            } ?: Date())
                        }
                    }
                }

                else -> {
                    when (roomType) {
                        // Group rooms report the lowest received and displayed position among the
                        // other participants.
                        M800RoomType.GROUP.value -> {
                            compareAndUpdateGroupSeqAndTs(
                                receivedSeq,
                                receivedMsgTs,
                                receivedTs,
                                receivedSeqTs
                            )
                            compareAndUpdateGroupSeqAndTs(
                                displayedSeq,
                                displayedMsgTs,
                                displayedTs,
                                displayedSeqTs
                            )
                        }

                        // Inquiry rooms report the highest position any other participant reached.
                        M800RoomType.INQUIRY.value -> {
                            compareAndUpdateInquirySeqAndTs(
                                receivedSeq,
                                receivedMsgTs,
                                receivedTs,
                                receivedSeqTs
                            )
                            compareAndUpdateInquirySeqAndTs(
                                displayedSeq,
                                displayedMsgTs,
                                displayedTs,
                                displayedSeqTs
                            )
                        }

                        M800RoomType.OMNI_INQUIRY.value -> {
                            compareAndUpdateInquirySeqAndTs(
                                receivedSeq,
                                receivedMsgTs,
                                receivedTs,
                                receivedSeqTs
                            )
                            compareAndUpdateInquirySeqAndTs(
                                displayedSeq,
                                displayedMsgTs,
                                displayedTs,
                                displayedSeqTs
                            )
                        }

                        else -> {
                            // For any other room type each non-null field is overwritten in row
                            // order, so the last other participant's row wins field by field.
                            if (receivedSeq != null) receivedSeqTs.messageSeq =
                                receivedSeq
                            if (receivedMsgTs != null) receivedSeqTs.messageTs =
                                receivedMsgTs
                            if (receivedTs != null) receivedSeqTs.receivedOrDisplayedTs =
                                receivedTs
                            if (displayedSeq != null) displayedSeqTs.messageSeq =
                                displayedSeq
                            if (displayedMsgTs != null) displayedSeqTs.messageTs =
                                displayedMsgTs
                            if (displayedTs != null) displayedSeqTs.receivedOrDisplayedTs =
                                displayedTs
                        }
                    }
                }
            }
        }

        // Replaces an untouched MAX seq with 0 before the cursor is built.
        checkAndUpdateSeq(receivedSeqTs)
        checkAndUpdateSeq(displayedSeqTs)

        // The raw rows are stored under a per-room key that processReceipt reads back, so this
        // write must stay in step with that key and with CursorResult's parcel format.
        preference.putParcelableList("pref_key_cursor_list_prefix_v2" + roomId, results)
        // Nanosecond values are converted to milliseconds for Date; for example, 5_000_000 ns
        // becomes 5 ms, and an untouched 0 becomes the epoch.
        val roomCursor = M800RoomCursorImpl(
            roomId = roomId,
            receivedMessageSeq = receivedSeqTs.messageSeq,
            receivedMessageTs = Date(
                TimeUnit.NANOSECONDS.toMillis(
                    receivedSeqTs.messageTs
                )
            ),
            receivedTs = Date(
                TimeUnit.NANOSECONDS.toMillis(
                    receivedSeqTs.receivedOrDisplayedTs
                )
            ),
            displayedMessageSeq = displayedSeqTs.messageSeq,
            displayedMessageTs = Date(
                TimeUnit.NANOSECONDS.toMillis(
                    displayedSeqTs.messageTs
                )
            ),
            displayedTs = Date(
                TimeUnit.NANOSECONDS.toMillis(
                    displayedSeqTs.receivedOrDisplayedTs
                )
            ),
            ownDisplayedMessageSeq = ownDisplaySeqTs.messageSeq,
            ownDisplayedMessageTs = Date(
                TimeUnit.NANOSECONDS.toMillis(
                    ownDisplaySeqTs.messageTs
                )
            ),
            ownDisplayedTs = Date(
                TimeUnit.NANOSECONDS.toMillis(
                    ownDisplaySeqTs.receivedOrDisplayedTs
                )
            ),
            notificationPreference = notificationPreference,
            unreadEmails = unreadEmails
        )
        // The finished cursor is also cached per room; the key prefix differs from the row list
        // key.
        preference.putParcelable("pref_key_room_cursor_prefix_v2" + roomId, roomCursor)

        logger.i(TAG, "createM800RoomCursor roomCursor: $roomCursor")

        return roomCursor
    }

    /**
     * Applies one receipt to the stored rows for its room and pushes the rebuilt cursor to room
     * listeners. If no rows are stored, it fetches the cursor from the server instead.
     */
    internal fun processReceipt(topic: String, receiptMap: Map<String, Any>) {
        logger.i(TAG, "processReceipt topic: $topic, receiptMap: $receiptMap")
        // A missing or non-String room_id throws here, before any lookup.
        val roomId = receiptMap["room_id"] as String
        val results = preference.getParcelableList<RoomData.CursorResult>(
            "pref_key_cursor_list_prefix_v2" + roomId,
            RoomData.CursorResult.CREATOR
        )
        if (results.isNotEmpty()) {
            val eid = receiptMap["eid"] as String
            // Only Long values are read; any other numeric type becomes null and then overwrites
            // the row's field as null.
            val messageSeq = receiptMap["message_seq"] as? Long
            val messageTs = receiptMap["message_ts"] as? Long
            val receivedOrDisplayedTs = receiptMap["received_or_displayed_ts"] as? Long

            for (item in results) {
                // Only the first row with a matching eid is patched. If none matches, the rows are
                // unchanged, but the cursor is still rebuilt, persisted and sent out.
                if (item.eid == eid) {
                    when (topic) {
                        "com.m800.core.room.server.received.ack" -> {
                            // A server-side received ack also counts as displayed, so both sets of
                            // fields take the same seq and timestamps.
                            item.receivedSeq = messageSeq
                            item.receivedMsgTs = messageTs
                            item.receivedTs = receivedOrDisplayedTs
                            item.displayedSeq = messageSeq
                            item.displayedMsgTs = messageTs
                            item.displayedTs = receivedOrDisplayedTs
                        }

                        "com.m800.core.room.client.received.ack" -> {
                            item.receivedSeq = messageSeq
                            item.receivedMsgTs = messageTs
                            item.receivedTs = receivedOrDisplayedTs
                        }

                        "com.m800.core.room.client.displayed.ack" -> {
                            item.displayedSeq = messageSeq
                            item.displayedMsgTs = messageTs
                            item.displayedTs = receivedOrDisplayedTs
                        }

                        "com.m800.core.room.client.email.read.ack" -> {
                            // Removes every unread email whose seq equals messageSeq; a null seq
                            // leaves the list as it is.
                            if (messageSeq != null) {
                                item.unreadEmail = item.unreadEmail?.filter { it.seq != messageSeq }
                            }
                        }

                        "com.m800.core.room.email.message.received" -> {
                            // Appends a new unread email, creating the list if the row had none; a
                            // null seq adds nothing.
                            messageSeq?.let { seq ->
                                val unreadEmailList = item.unreadEmail?.toMutableList() ?: mutableListOf()
                                val mail = RoomData.CursorUnreadEmail()
                                mail.seq = seq
                                mail.ts = messageTs
                                unreadEmailList.add(mail)
                                item.unreadEmail = unreadEmailList
                            }
                        }
                    }

                    break
                }
            }

            // Rebuilding through createM800RoomCursor writes the patched rows back to preference,
            // so the next receipt starts from this state.
            val receiptCursor = createM800RoomCursor(roomId, results)
            notifyListener { callback ->
                callback.onCursorChange(receiptCursor)
            }
        } else {
            // First receipt of this roomId, Connect the API for cursor creation
            getCursor(roomId) { cursor, _ ->
                if (cursor != null) {
                    // Fetch errors are dropped, and listeners hear only about a cursor that came
                    // back. The current receipt is not applied to it; the fetched rows stand as
                    // the server sent them.
                    notifyListener { callback ->
                        callback.onCursorChange(cursor)
                    }
                }
            }
        }
    }

}
