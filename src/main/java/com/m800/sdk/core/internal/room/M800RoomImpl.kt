/*
 * Models one chat room as a parcelable value and forwards room actions to the server. Read-only
 * attributes come from nullable property groups, each with its own default when the group is
 * absent. Every network action launches a coroutine on Dispatchers.IO, resolves the RoomService
 * and context for serviceName, and reports INVALID_DATA through the callback if either is missing.
 * Otherwise it enqueues a call whose outcome is handled by a dedicated callback class. Kick, leave
 * and join pick inquiry endpoints for INQUIRY and OMNI_INQUIRY rooms and space endpoints for all
 * other types, while cursor access goes through the core's room manager keyed by the room id.
 */
package com.m800.sdk.core.internal.room

import android.net.Uri
import android.os.Parcelable
import com.m800.sdk.core.internal.M800BaseManager
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.M800SortType
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.service.RoomService
import com.m800.sdk.core.network.service.data.HistoryData
import com.m800.sdk.core.internal.room.history.M800CallHistory
import com.m800.sdk.core.internal.room.history.M800CallHistoryImpl
import com.m800.sdk.core.internal.room.history.M800History
import com.m800.sdk.core.internal.room.history.M800HistoryType
import com.m800.sdk.core.internal.room.history.M800SmsHistoryImpl
import com.m800.sdk.core.room.history.M800SystemHistory
import com.m800.sdk.core.room.history.M800SystemHistoryImpl
import com.m800.sdk.core.util.LiveConnectDateUtil
import com.m800.sdk.core.internal.util.RoomUtils
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import com.m800.sdk.core.internal.logger.M800Logger

/**
 * Only the constructor properties take part in parcelling and in the generated equals, hashCode
 * and copy, so the body state below (core, context and the dummy flag) is not carried over by
 * either.
 */
@Parcelize
data class M800RoomImpl (
    val serviceName: String,
    override val id: String,
    override val roomInfo: RoomInfo?,
    override val participants: List<M800Participant>,
    override val roomProperties: RoomProperties?,
    override val historyProperties: HistoryProperties?,
    override val operationSet: M800OperationSet?,
    override val displayProperties: DisplayProperties?,
    override val inquiryProperties: InquiryProperties?,
    override val confProperties: ConfProperties?,
    override val smsInboxProperties: SmsInboxProperties?
): Parcelable, M800InternalRoom, M800Room {

    /**
     * Looked up from serviceName whenever an instance is constructed, including when it is rebuilt
     * from a Parcel, so it always reflects the manager registered at that moment rather than a
     * parcelled value.
     */
    @IgnoredOnParcel
    internal val m800Core = M800BaseManager.getInstance(serviceName)
    /**
     * Null when the core is absent or is not an M800InternalCore; most actions below then fail
     * with INVALID_DATA before making any call.
     */
    @IgnoredOnParcel
    internal val m800Context: M800Context? = (m800Core as? M800InternalCore)?.m800Context

    override val subject: String?
        get() = roomProperties?.subject

    override val isPublic: Boolean
        get() = roomInfo?.isPublic ?: false

    override val description: String?
        get() = roomProperties?.description

    override val creator: String?
        get() = roomInfo?.creator

    override val owner: String?
        get() = roomProperties?.owner

    override val customKey: String?
        get() = roomInfo?.customKey

    override val icon: Uri?
        get() = displayProperties?.icon

    override val backgroundImage: Uri?
        get() = displayProperties?.backgroundImage

    /**
     * Falls back to 0 when roomInfo is missing; kick, leave and join compare this value against
     * the inquiry type values to choose an endpoint.
     */
    override val type: Int
        get() = roomInfo?.type ?: 0

    /**
     * Without roomInfo a fresh Date is built on every read, so two reads can return different
     * times.
     */
    override val createdTime: Date
        get() = roomInfo?.createdTime ?: Date()

    override val updatedTime: Date?
        get() = roomInfo?.updatedTime

    /**
     * Unlike the other flags here, a missing roomProperties counts as active.
     */
    override val isActive: Boolean
        get() = roomProperties?.isActive ?: true

    override val unreadCount: Int
        get() = roomInfo?.unreadCount ?: 0

    override val mentioned: Boolean
        get() = roomInfo?.mentioned ?: false

    /**
     * Mutates the shared roomInfo object in place, so copies made with copy() that share the same
     * roomInfo see the change too; does nothing when roomInfo is null.
     */
    override fun setUnreadCount(count: Int) {
        roomInfo?.unreadCount = count
    }

    /**
     * Not a constructor property, so it resets to false after parcelling or copy().
     */
    private var isDummyRoom = false

    override fun setIsDummy(isDummy: Boolean) {
        isDummyRoom = isDummy
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lists only the constructor properties, leaving out the core, the context and the dummy flag.
     */
    override fun toString(): String =
        "M800RoomImpl(serviceName=$serviceName, " +
                "id=$id, " +
                "roomInfo=$roomInfo, " +
                "participants=$participants, " +
                "roomProperties=$roomProperties, " +
                "historyProperties=$historyProperties, " +
                "operationSet=$operationSet, " +
                "displayProperties=$displayProperties, " +
                "inquiryProperties=$inquiryProperties, " +
                "confProperties=$confProperties, " +
                "smsInboxProperties=$smsInboxProperties)"

    /**
     * Queries by the id of the passed room, not this room's id; createTime is sent as an ISO-8601
     * string. Failures found before the request is sent are reported on an IO thread.
     */
    override fun getSpecificOneHistory(
        room: M800Room,
        seq: Int,
        createTime: Date,
        callback: (M800History?, Throwable?) -> Unit): Unit {

        // The scope is created per call and not kept, so nothing in this class cancels the work
        // once started.
        CoroutineScope(Dispatchers.IO).launch {

            val csd = getRoomService()

            if (csd == null) {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
                return@launch
            }

            val context = m800Context
            if (context == null) {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
                return@launch
            }

            // Read only after the null check above, so provision is reached only through a
            // non-null context.
            val serviceId = context.provision.serviceId
            val createdTimeString = LiveConnectDateUtil.toIso8601(createTime)

            val call = csd.getSpecificOneHistory(serviceId, room.id, seq, createdTimeString)
            call.enqueue(GetSpecificOneHistoryCallback(callback, this@M800RoomImpl, context))
        }
    }

    // Maps a history result from the server to the matching history type.
    internal fun genM800History(history: HistoryData.HistoryBaseResult?): M800History? =
        when (history) {
            is HistoryData.HistoryCallResult -> M800CallHistoryImpl(history)
            is HistoryData.HistoryIMResult -> with(RoomUtils) { history.toImOrSmsHistory() }
            is HistoryData.HistorySystemResult -> M800SystemHistoryImpl(history)
            is HistoryData.HistorySmsResult -> M800SmsHistoryImpl(history)
            else -> null
        }

    /**
     * Runs synchronously on the caller's thread; a missing core or a room manager that is not
     * M800InternalRoomManager yields INVALID_DATA immediately, and return@getCursor leaves the
     * whole function.
     */
    override fun getCursor(callback: (M800RoomCursor?, Throwable?) -> Unit): Unit {

        with (m800Core) {

            // Inside with(m800Core) the receiver is the nullable core, hence the safe call before
            // roomManager.
            val roomManager = this?.roomManager as? M800InternalRoomManager

            if (roomManager == null) {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA))
                return@getCursor
            }

            roomManager.getCursor(id, callback = GetCursorCallback(callback))
        }
    }

    /**
     * Reads the room manager's cache for this id rather than historyProperties, and is null when
     * the core or manager is missing or nothing is cached yet.
     */
    override val cachedCursor: M800RoomCursor?
        get() {

        with (m800Core) {

            val roomManager = this?.roomManager as? M800InternalRoomManager

            return  roomManager?.getCachedCursor(id)
        }
    }

    /**
     * Pushes this room's historyProperties cursor into the manager cache so later cachedCursor
     * reads return it; does nothing when the cursor, the core or a suitable manager is absent.
     */
    fun updateCachedCursor(): Unit {

        with (m800Core) {

            historyProperties?.cursor?.let {

                val roomManager = this?.roomManager as? M800InternalRoomManager

                roomManager?.updateCachedCursor(id, it)
            }
        }
    }

    /**
     * Suspends while the core resolves the service; returns null when the core is not an
     * M800InternalCore.
     */
    internal suspend fun getRoomService(): RoomService? {
        val core = m800Core as? M800InternalCore
        return core?.getRetrofitService(RoomService::class.java)
    }

    /**
     * Unlike the other actions, only the service is checked here; m800Context is passed to the
     * callback as is and may be null.
     */
    override fun getPinnedMessages(callback: (List<M800History>?, Throwable?) -> Unit): Unit {

        CoroutineScope(Dispatchers.IO).launch {

            logger.i(TAG, "getPinnedMessages roomId: $id")

            val csd = getRoomService()

            if (csd == null) {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
                return@launch
            }

            val call = csd.getPinnedMessages(id)
            val context = m800Context
            // The callback also receives this room, so results can be tied back to it.
            call.enqueue(GetPinnedMessagesCallback(callback, this@M800RoomImpl, context))
        }
    }

    /**
     * Follows the same flow as getPinnedMessages, but the result is a count and the callback is
     * not given the room.
     */
    override fun getPinnedMessagesCount(callback: (Int?, Throwable?) -> Unit): Unit {

        CoroutineScope(Dispatchers.IO).launch {

            logger.i(TAG, "getPinnedMessagesCount roomId: $id")

            val csd = getRoomService()

            if (csd == null) {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
                return@launch
            }

            val call = csd.getPinnedMessagesCount(id)
            val context = m800Context
            call.enqueue(GetPinnedMessagesCountCallback(callback, context))
        }
    }

    override val isDummy: Boolean
        get() = isDummyRoom

    /**
     * Declared nullable, yet the elvis fallback means this getter never returns null: a missing
     * property group gives 0L.
     */
    override val pinnedAt: Long?
        get() = roomProperties?.pinnedAt ?: 0L

    /**
     * As with pinnedAt, the fallback means this never returns null.
     */
    override val pinned: Boolean?
        get() = roomProperties?.isPinned ?: false

    override val isParticipated: Boolean
        get() = roomProperties?.isParticipated ?: false

    /**
     * The stored preference is a numeric string: "2" parses to 2 and is looked up with getByValue;
     * a non-numeric string throws NumberFormatException to the reader, and a lookup that returns
     * null falls back to ALL.
     */
    override val notificationPreference: M800RoomNotificationPreference
        get() {
            val notification = roomProperties?.notificationPreference?.let {
                Integer.parseInt(it)
            }
            return M800RoomNotificationPreference.getByValue(notification) ?: M800RoomNotificationPreference.ALL
        }

    override val lastMessage: M800History?
        get() = historyProperties?.lastMessage

    override val lastConfMessage: M800SystemHistory?
        get() = historyProperties?.lastConfMessage

    override val lastCallMessage: M800CallHistory?
        get() = historyProperties?.lastCallMessage

    /**
     * The update work itself is done by performUpdate on the IO dispatcher, and all four values
     * are passed through unchanged, nulls included.
     */
    override fun update(
        subject: String?,
        description: String?,
        icon: String?,
        translationEnable: Boolean?,
        callback: (Boolean?, Throwable?) -> Unit
    ) {

        CoroutineScope(Dispatchers.IO).launch {

            performUpdate(subject, description, icon, translationEnable, callback)
        }
    }

    override fun invite(eids: List<String>, callback: (Boolean?, Throwable?) -> Unit) {

        CoroutineScope(Dispatchers.IO).launch {

            performInvite(eids, callback)
        }
    }

    /**
     * Removes one participant; inquiry-type rooms use the inquiry endpoint and every other type
     * uses the space endpoint, each with its own callback class.
     */
    override fun kick(eid: String, callback: (Boolean?, Throwable?) -> Unit) {

        CoroutineScope(Dispatchers.IO).launch {

            val csd = getRoomService()

            if (csd == null) {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
                return@launch
            }

            val context = m800Context
            if (context == null) {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
                return@launch
            }

            val serviceId = context.provision.serviceId
            // Reads the type getter once into a local so both comparisons use the same value.
            val type = type

            if (type == M800RoomType.INQUIRY.value || type == M800RoomType.OMNI_INQUIRY.value) {

                val call = csd.removeParticipantsFromInquiry(id, serviceId, eid)
                call.enqueue(M800RoomImplKickCallback2(callback, context))
            } else {

                val call = csd.removeParticipants(id, serviceId, eid)
                call.enqueue(M800RoomImplKickCallback3(callback, context))
            }
        }
    }

    /**
     * The two endpoints take their arguments in opposite order: leaveInquiry(serviceId, id) versus
     * leaveSpace(id, serviceId), so swapping routes needs care.
     */
    override fun leave(callback: (Boolean?, Throwable?) -> Unit) {

        CoroutineScope(Dispatchers.IO).launch {

            val csd = getRoomService()

            if (csd == null) {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
                return@launch
            }

            val context = m800Context
            if (context == null) {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
                return@launch
            }

            val serviceId = context.provision.serviceId
            val type = type

            if (type == M800RoomType.INQUIRY.value || type == M800RoomType.OMNI_INQUIRY.value) {

                val call = csd.leaveInquiry(serviceId, id)
                call.enqueue(M800RoomImplLeaveCallback2(callback, context))
            } else {

                val call = csd.leaveSpace(id, serviceId)
                call.enqueue(M800RoomImplLeaveCallback3(callback, context))
            }
        }
    }

    /**
     * Has no inquiry branch: every room type uses the same delete endpoint.
     */
    override fun deleteConversation(callback: (Boolean?, Throwable?) -> Unit) {

        CoroutineScope(Dispatchers.IO).launch {

            val csd = getRoomService()

            if (csd == null) {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
                return@launch
            }

            val context = m800Context
            if (context == null) {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
                return@launch
            }

            val serviceId = context.provision.serviceId
            val call = csd.deleteConversation(id, serviceId)

            call.enqueue(DeleteConversationCallback(callback, context))
        }
    }

    /**
     * Both join endpoints take serviceId first and then the room id.
     */
    override fun join(callback: (Boolean?, Throwable?) -> Unit) {

        CoroutineScope(Dispatchers.IO).launch {

            val csd = getRoomService()

            if (csd == null) {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
                return@launch
            }

            val context = m800Context
            if (context == null) {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
                return@launch
            }

            val type = type

            if (type == M800RoomType.INQUIRY.value || type == M800RoomType.OMNI_INQUIRY.value) {

                val call = csd.joinInquiry(context.provision.serviceId, id)
                call.enqueue(M800RoomImplJoinCallback2(callback, context))
            } else {

                val call = csd.joinSpace(context.provision.serviceId, id)
                call.enqueue(M800RoomImplJoinCallback3(callback, context))
            }
        }
    }

    override val isHidden: Boolean
        get() = roomProperties?.isHidden ?: false

    /**
     * The request is built by performUpdateNotificationPreference on the IO dispatcher; this
     * getter's parsed value is not consulted here.
     */
    override fun updateNotificationPreference(preference: M800RoomNotificationPreference, callback: (Boolean?, Throwable?) -> Unit) {

        CoroutineScope(Dispatchers.IO).launch {

            performUpdateNotificationPreference(preference, callback)
        }
    }

    /**
     * Forwards to an overload whose parameters are ordered differently (startTime, endTime, limit
     * first), so the argument order below must match it; null filters are passed through
     * unchanged.
     */
    override fun getHistory(
        type: Set<M800HistoryType>?,
        sortType: M800SortType?,
        startTime: Date?,
        endTime: Date?,
        msgFileType: String?,
        msgContentType: String?,
        limit: Int?,
        callback: (List<M800History>?, Throwable?) -> Unit
    ) {

        CoroutineScope(Dispatchers.IO).launch {

            getHistory(startTime, endTime, limit, type, sortType, msgFileType,
                msgContentType, callback)
        }
    }

    /**
     * Has no type check: the same owner endpoint is used for every room type.
     */
    override fun setSpaceOwner(ownerId: String, callback: (Boolean?, Throwable?) -> Unit) {

        CoroutineScope(Dispatchers.IO).launch {

            val csd = getRoomService()

            if (csd == null) {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
                return@launch
            }

            val context = m800Context
            if (context == null) {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
                return@launch
            }

            val call = csd.setSpaceOwner(id, context.provision.serviceId, ownerId)
            call.enqueue(M800RoomImplSetSpaceOwnerCallback(callback, context))
        }
    }

    /**
     * Acts on the given inquiryId rather than this room's id, so any room instance can be used to
     * take over another inquiry.
     */
    override fun takeOverEnquiry(inquiryId: String, callback: (Boolean?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val csd = getRoomService()

            if (csd == null) {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
                return@launch
            }

            val context = m800Context
            if (context == null) {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
                return@launch
            }

            val call = csd.takeOverInquiry(context.provision.serviceId, inquiryId)
            call.enqueue(M800RoomImplTakeOverEnquiryCallback(callback, context))
        }
    }

    override val translationEnable: Boolean
        get() = roomInfo?.translationEnable ?: false
}

/**
 * Top-level and internal, so this logger and TAG are shared by everything in the module that uses
 * them, not just this class.
 */
internal val logger = M800Logger.shareInstance()
internal const val TAG = "M800RoomImpl"
