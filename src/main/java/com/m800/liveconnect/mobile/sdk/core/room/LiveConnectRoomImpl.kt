/*
 * Presents a RoomFacade as a LiveConnect room, passing most getters and actions straight through
 * to the facade. History and last-message results are converted into LiveConnect history and
 * message wrappers by matching on the facade's runtime subtype. The room also keeps the active
 * inquiry state: an id, a created time and a cached inquiry. That state is filled by setInquiry
 * and refreshed through the core's inquiry manager in getActiveInquiry. writeToParcel and
 * CREATOR.createFromParcel must use the same field order: service id, facade, inquiry id, created
 * time in milliseconds, then the inquiry.
 */
package com.m800.liveconnect.mobile.sdk.core.room

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.m800.liveconnect.mobile.sdk.core.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.core.LiveConnectInternalCore
import com.m800.liveconnect.mobile.sdk.core.LiveConnectSortType
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.facade.CallHistoryFacade
import com.m800.liveconnect.mobile.sdk.core.facade.IMHistoryFacade
import com.m800.liveconnect.mobile.sdk.core.facade.RoomFacade
import com.m800.liveconnect.mobile.sdk.core.facade.SmsHistoryFacade
import com.m800.liveconnect.mobile.sdk.core.facade.SystemHistoryFacade
import com.m800.liveconnect.mobile.sdk.core.facade.impl.M800CallHistoryFacade
import com.m800.liveconnect.mobile.sdk.core.facade.impl.M800IMHistoryFacade
import com.m800.liveconnect.mobile.sdk.core.facade.impl.M800RoomFacade
import com.m800.liveconnect.mobile.sdk.core.facade.impl.M800SmsHistoryFacade
import com.m800.liveconnect.mobile.sdk.core.facade.impl.M800SystemHistoryFacade
import com.m800.liveconnect.mobile.sdk.core.message.LiveConnectMessage
import com.m800.liveconnect.mobile.sdk.core.message.LiveConnectMessageImpl
import com.m800.liveconnect.mobile.sdk.core.room.history.LiveConnectCallHistoryImpl
import com.m800.liveconnect.mobile.sdk.core.room.history.LiveConnectHistory
import com.m800.liveconnect.mobile.sdk.core.room.history.LiveConnectHistoryType
import com.m800.liveconnect.mobile.sdk.core.room.history.LiveConnectIMHistoryImpl
import com.m800.liveconnect.mobile.sdk.core.room.history.LiveConnectSmsHistoryImpl
import com.m800.liveconnect.mobile.sdk.core.room.history.LiveConnectSystemHistoryImpl
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import java.util.Date

/**
 * The core, managers, context and logger are all resolved once, at construction, from the
 * serviceId given here.
 */
internal class LiveConnectRoomImpl(private val serviceId: String, private val roomFacade: RoomFacade): LiveConnectInternalRoom,
    LiveConnectRoom {

    /**
     * Construction fails with INVALID_DATA if no core instance exists for serviceId, and this
     * includes rebuilding a room from a Parcel.
     */
    private val lcCore = LiveConnectCore.getInstance(serviceId) ?: throw LiveConnectApiErrorException(
        LiveConnectError.INVALID_DATA, "SDK is not initialized")
    private val authenticationManager = lcCore.getAuthenticationManager()
    private val inquiryManager = lcCore.getInquiryManager()
    private val liveConnectContext = (lcCore as LiveConnectInternalCore).getLiveConnectContext()
    private val logger = (lcCore as LiveConnectInternalCore).getLogger()
    /**
     * inquiryId decides whether getActiveInquiry can refresh. After a Parcel restore it can be set
     * while inquiry is still null.
     */
    private var inquiryId: String? = null
    private var inquiry: LiveConnectInquiry? = null
    private var inquiryCreatedTime: Date? = null

    override fun deleteConversation(serviceId: String, callback: (Boolean?, Throwable?) -> Unit) {
        roomFacade.deleteConversation(serviceId, callback)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getActiveInquiry(): LiveConnectInquiry? = inquiry

    /**
     * A cached inquiry is returned at once unless forceRefresh is true. With no cache, or with a
     * forced refresh, the inquiry is fetched by inquiryId. With no id, the callback gets an
     * INVALID_DATA error.
     */
    override fun getActiveInquiry(forceRefresh: Boolean, callback: (LiveConnectInquiry?, Throwable?) -> Unit) {
        inquiry?.let {
            if (!forceRefresh) {
                // Provides cached inquiry if user doesn't want a force refresh
                callback(it, null)
                return
            }
        }
        inquiryId?.let {
            // Refresh the inquiry using the latest status
            inquiryManager.getInquiry(it) { inquiry, error ->
                if (error == null) {
                    // Only a successful fetch replaces the cache. On error the previous cached
                    // inquiry is kept, and the callback still gets whatever the manager returned.
                    this.inquiry = inquiry
                }

                callback(inquiry, error)
            }
        } ?: run {
            callback(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "No inquiry binding on this room"))
        }
    }

    override fun getActiveInquiryCreatedTime(): Date? = inquiryCreatedTime

    override fun getActiveInquiryId(): String? = inquiryId

    override fun getBackgroundImage(): Uri? = roomFacade.getBackgroundImage()

    override fun getCreatedTime(): Date? = roomFacade.getCreatedTime()

    override fun getCreator(): String? = roomFacade.getCreator()

    /**
     * An error from the facade is forwarded unchanged. A successful raw cursor is wrapped in
     * LiveConnectRoomCursorImpl. A null cursor with no error is turned into an INVALID_DATA error,
     * so the callback never gets both arguments null.
     */
    override fun getCursor(callback: (LiveConnectRoomCursor?, Throwable?) -> Unit) {
        roomFacade.getCursor { cursor, e ->
            if (e != null) {
                callback(null, e)
                return@getCursor
            }

            if (cursor != null) {
                callback(LiveConnectRoomCursorImpl(cursor), null)
            } else {
                // Is it even possible?
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA))
            }
        }
    }

    override fun getCustomData(): Map<String, Any?>? = roomFacade.getCustomData()

    override fun getCustomKey(): String? = roomFacade.getCustomKey()

    override fun getDescription(): String? = roomFacade.getDescription()

    override fun getHistory(
        types: Set<LiveConnectHistoryType>?,
        order: LiveConnectSortType?,
        startTime: Date?,
        endTime: Date,
        limit: Int?,
        callback: (List<LiveConnectHistory>?, Throwable?) -> Unit
    ) {
        // Each history type and the sort order are converted to their `value` form for the facade.
        // A null set or null order stays null rather than becoming empty.
        roomFacade.getHistory(
            types = types?.map { it.value }?.toSet(),
            order = order?.value,
            startTime = startTime,
            endTime = endTime,
            limit = limit
        ) { histories, e ->

            fun nullableWrapHistories(): List<LiveConnectHistory>? {
                // Items whose facade class matches none of the four M800 implementations are
                // dropped. For example, three items with one unknown type give a list of two.
                return histories?.run {
                    map { it ->
                        when(it) {
                            is M800CallHistoryFacade -> LiveConnectCallHistoryImpl(it)
                            is M800IMHistoryFacade -> LiveConnectIMHistoryImpl(it)
                            is M800SmsHistoryFacade -> LiveConnectSmsHistoryImpl(it)
                            is M800SystemHistoryFacade -> LiveConnectSystemHistoryImpl(it)
                            else -> null // Ignore unknown history type
                        }
                    }.filterNotNull() // Filter out all ignored history item.
                }
            }

            // The outer `when` separates success from failure. Only on failure does the inner
            // `when` decide whether the list is still delivered.
            when (e) {
                // On success a null list is passed on to the callback as null.
                null -> callback(nullableWrapHistories(), null)
                else -> {
                    // The safe cast makes any error that is not a LiveConnectApiErrorException
                    // fall to the else branch. That branch always reports a null list.
                    when (((e as? LiveConnectApiErrorException)?.error)) {
                        // Plan and retention overflow errors still deliver the partial list
                        // together with the error; as above, a null list is passed on as null.
                        LiveConnectError.MESSAGE_OVERFLOW_PLAN, LiveConnectError.MESSAGE_OVERFLOW_RETAINED -> {
                            // We still return the history even if it is overflow by either plan or retained.
                            callback(nullableWrapHistories(), e)
                        }
                        else -> { callback(null, e) }
                    }
                }
            }
        }
    }

    /**
     * Unlike the callback version, this one takes a nullable endTime. It throws INVALID_DATA on an
     * unknown history type instead of skipping it, so a single unrecognised item fails the whole
     * call.
     */
    override suspend fun getHistoryParallel(
        types: Set<LiveConnectHistoryType>?,
        order: LiveConnectSortType?,
        startTime: Date?, endTime: Date?, limit: Int?
    ) = roomFacade.getHistoryParallel(
        types = types?.map { it.value }?.toSet(),
        order = order?.value,
        startTime = startTime,
        endTime = endTime,
        limit = limit
    ).map {
        when(it) {
            is M800CallHistoryFacade -> LiveConnectCallHistoryImpl(it)
            is M800IMHistoryFacade -> LiveConnectIMHistoryImpl(it)
            is M800SmsHistoryFacade -> LiveConnectSmsHistoryImpl(it)
            is M800SystemHistoryFacade -> LiveConnectSystemHistoryImpl(it)
            else -> throw LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Unknown history type $it")
        }
    }

    override fun getIcon(): Uri? = roomFacade.getIcon()

    override fun getId(): String? = roomFacade.getId()

    /**
     * Returns null whenever there is no current user or the user has no eid, even if the facade
     * holds a last call message.
     */
    override fun getLastCallMessage(): LiveConnectMessage? {
        val currentUser = authenticationManager.getCurrentUser()
        val currentUserEid = currentUser?.getEId()

        if (currentUserEid != null) {
            // The current user's eid is passed into the message wrapper together with the call
            // history.
            return roomFacade.getLastCallMessage()?.run {
                LiveConnectMessageImpl(LiveConnectCallHistoryImpl(this), currentUserEid)
            }
        }
        return null
    }

    override fun getLastMessage(): LiveConnectMessage? {
        val currentUser = authenticationManager.getCurrentUser()
        val currentUserEid = currentUser?.getEId()

        if (currentUserEid != null) {
            return roomFacade.getLastMessage()?.run {
                // This `return` exits getLastMessage directly. The checks match the history
                // interfaces, not the M800 classes used by getHistory, so the first matching
                // branch wins. System messages are built without the user's eid. Any other type
                // gives null.
                return when (this) {
                    is SystemHistoryFacade ->
                        LiveConnectMessageImpl(LiveConnectSystemHistoryImpl(this))
                    is CallHistoryFacade ->
                        LiveConnectMessageImpl(LiveConnectCallHistoryImpl(this), currentUserEid)
                    is IMHistoryFacade ->
                        LiveConnectMessageImpl(LiveConnectIMHistoryImpl(this), currentUserEid)
                    is SmsHistoryFacade ->
                        LiveConnectMessageImpl(LiveConnectSmsHistoryImpl(this), currentUserEid)
                    else -> null
                }
            }
        }
        return null
    }

    override fun getMentioned(): Boolean {
        return roomFacade.getMentioned()
    }

    override fun getNotificationPreference(): LiveConnectRoomNotificationPreference? = roomFacade.getNotificationPreference()

    /**
     * A null operation set from the facade stays null. Otherwise it is wrapped.
     */
    override fun getOperationSet(): LiveConnectOperationSet? = roomFacade.getOperationSet()?.let { LiveConnectOperationSetImpl(it) }

    override fun getOwner(): String? = roomFacade.getOwner()

    /**
     * A new list of participant wrappers, each given the shared context, is built on every call.
     */
    override fun getParticipants(): List<LiveConnectParticipant> = roomFacade.getParticipants().map {
        LiveConnectParticipantImpl(it, liveConnectContext)
    }

    override fun getRoom(): RoomFacade = roomFacade

    override fun getSubject(): String? = roomFacade.getSubject()

    /**
     * The facade's type value is compared with the `value` of each of the seven known room types,
     * in order.
     */
    override fun getType(): LiveConnectRoomType {
        val type = roomFacade.getType()
        return when {
            type == LiveConnectRoomType.DIRECT.value -> LiveConnectRoomType.DIRECT
            type == LiveConnectRoomType.GROUP.value -> LiveConnectRoomType.GROUP
            type == LiveConnectRoomType.INQUIRY.value -> LiveConnectRoomType.INQUIRY
            type == LiveConnectRoomType.OMNI_INQUIRY.value -> LiveConnectRoomType.OMNI_INQUIRY
            type == LiveConnectRoomType.OFFNET.value -> LiveConnectRoomType.OFFNET
            type == LiveConnectRoomType.VISITOR_OFFNET.value -> LiveConnectRoomType.VISITOR_OFFNET
            type == LiveConnectRoomType.CONFERENCE.value -> LiveConnectRoomType.CONFERENCE
            else -> {
                // The facade's type is read a second time here only to build the log message.
                logger.error("The type ${roomFacade.getType()} is unknown, fallback to INQUIRY")
                LiveConnectRoomType.INQUIRY
            }
        }
    }

    override fun getUnreadCount(): Int = roomFacade.getUnreadCount()

    override fun getUpdatedTime(): Date? = roomFacade.getUpdatedTime()

    override fun invite(eids: List<String>, serviceId: String, callback: (Boolean?, Throwable?) -> Unit) {
        roomFacade.invite(eids, serviceId, callback)
    }

    override fun isActive(): Boolean = roomFacade.isActive()

    override fun isDummy(): Boolean = roomFacade.isDummy()

    override fun isParticipated(): Boolean = roomFacade.isParticipated()

    override fun isPublic(): Boolean = roomFacade.isPublic()

    /**
     * Only the callback is passed, as a named argument, so the facade's other join parameters keep
     * their defaults.
     */
    override fun join(callback: (Boolean?, Throwable?) -> Unit) {
        roomFacade.join(callback = callback)
    }

    override fun kick(eid: String, serviceId: String, callback: (Boolean?, Throwable?) -> Unit) {
        roomFacade.kick(eid, serviceId, callback)
    }

    override fun leave(serviceId: String, callback: (Boolean?, Throwable?) -> Unit) {
        roomFacade.leave(serviceId, callback)
    }

    // This is LiveConnect internal api.
    override fun setInquiry(inquiry: LiveConnectInquiry) {
        // All three inquiry fields are replaced together. The id and created time come from the
        // given inquiry, not from earlier values.
        this.inquiry = inquiry
        inquiryId = inquiry.getId()
        inquiryCreatedTime = inquiry.createdTime()
    }

    // This is LiveConnect internal api.
    fun setInquiry(inquiryId: String, inquiryCreatedTime: Date, inquiry: LiveConnectInquiry?) {
        // Used when restoring from a Parcel. It allows an id and time without a cached inquiry, so
        // a later getActiveInquiry call fetches it.
        this.inquiryId = inquiryId
        this.inquiryCreatedTime = inquiryCreatedTime
        this.inquiry = inquiry
    }

    // This is LiveConnect internal api.
    override fun setUnreadCount(count: Int) {
        roomFacade.setUnreadCount(count)
    }

    override fun update(
        subject: String?,
        description: String?,
        icon: String?,
        serviceId: String,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        roomFacade.update(subject, description, icon, serviceId, callback)
    }

    override fun updateNotificationPreference(
        preference: LiveConnectRoomNotificationPreference,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        roomFacade.updateNotificationPreference(preference, callback)
    }

    /**
     * The order here must match createFromParcel. With a null parcel, this class's own writes are
     * skipped but the facade is still handed the null parcel.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeString(serviceId)
        roomFacade.writeToParcel(parcel, flags)
        parcel?.writeString(inquiryId)
        // With no created time, the current time is written, so a restored room with an inquiry id
        // always gets a non-null date.
        parcel?.writeLong(inquiryCreatedTime?.time ?: Date().time)
        parcel?.writeParcelable(inquiry, flags)
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectRoomImpl> {
        override fun createFromParcel(parcel: Parcel): LiveConnectRoomImpl {
            // The service id is required here. A null string fails with a NullPointerException.
            val serviceId = parcel.readString()!!
            // The facade's bytes are read with M800RoomFacade's creator, right after the service
            // id, in the position where writeToParcel placed them.
            val roomFacade = M800RoomFacade.CREATOR.createFromParcel(parcel)
            val activeInquiryId = parcel.readString()
            // The long is read even when no inquiry is bound, so the remaining fields stay
            // aligned.
            val activeInquiryCreatedTime = Date((parcel.readLong()))
            val activeInquiry = parcel.readParcelable<LiveConnectInquiry?>(
                LiveConnectInquiry::class.java.classLoader)

            // The constructor runs again here, so the core for this service id must already be
            // initialized in the receiving process.
            val room = LiveConnectRoomImpl(serviceId, roomFacade)
            // Inquiry state is restored only when an id was written. Otherwise the created time
            // and inquiry read above are discarded.
            activeInquiryId?.let {
                room.setInquiry(it, activeInquiryCreatedTime, activeInquiry)
            }
            return room
        }

        /**
         * Gives an array of nulls of the requested size for Parcelable array creation.
         */
        override fun newArray(size: Int): Array<LiveConnectRoomImpl?> {
            return arrayOfNulls(size)
        }
    }
}
