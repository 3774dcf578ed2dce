/*
 * Adapts a RoomFacade to the LiveConnect room interfaces. Most properties and actions are
 * forwarded to the facade unchanged. The cursor, messages, participants, operation set and room
 * type are converted into LiveConnect types first. The room also keeps its own optional inquiry
 * binding (object, id and created time), which setInquiry fills and getActiveInquiry loads through
 * the inquiry manager on demand. Parceling writes serviceId, the facade and then the inquiry
 * fields, and CREATOR reads them back in that same order.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.room

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.LiveConnectContext
import com.m800.sdk.core.LiveConnectInternalCore
import com.m800.sdk.core.LiveConnectSortType
import com.m800.sdk.core.M800Base
import com.m800.sdk.core.M800BaseManager
import com.m800.sdk.core.M800Context
import com.m800.sdk.core.M800InternalCore
import com.m800.sdk.core.auth.LiveConnectAuthenticationManager
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.facade.impl.M800RoomFacade
import com.m800.sdk.core.facade.impl.RoomFacade
import com.m800.sdk.core.logger.LiveConnectLogger
import com.m800.sdk.core.message.LiveConnectMessage
import com.m800.sdk.core.message.LiveConnectMessageImpl
import com.m800.sdk.core.room.LiveConnectInquiry
import com.m800.sdk.core.room.LiveConnectInquiryManager
import com.m800.sdk.core.room.LiveConnectInternalRoom
import com.m800.sdk.core.room.LiveConnectOperationSet
import com.m800.sdk.core.room.LiveConnectOperationSetImpl
import com.m800.sdk.core.room.LiveConnectParticipant
import com.m800.sdk.core.room.LiveConnectParticipantImpl
import com.m800.sdk.core.room.LiveConnectRoom
import com.m800.sdk.core.room.LiveConnectRoomCursor
import com.m800.sdk.core.room.LiveConnectRoomCursorImpl
import com.m800.sdk.core.room.LiveConnectRoomNotificationPreference
import com.m800.sdk.core.room.LiveConnectRoomType
import com.m800.sdk.core.room.history.M800CallHistory
import com.m800.sdk.core.room.history.M800History
import com.m800.sdk.core.room.history.M800HistoryType
import com.m800.sdk.core.room.history.M800IMHistory
import com.m800.sdk.core.room.history.M800SmsHistory
import com.m800.sdk.core.room.history.M800SystemHistory
import java.util.Date

/**
 * Apart from the inquiry binding, this class holds no room state of its own, so reads and actions
 * reflect whatever roomFacade currently holds.
 */
class LiveConnectRoomImpl(
    private val serviceId: String,
    private val roomFacade: RoomFacade
) : LiveConnectInternalRoom,
    LiveConnectRoom {

    /**
     * Cached inquiry object. It may be null while inquiryId is set, for example after restoring
     * from a parcel, and getActiveInquiry then fetches it by id.
     */
    private var inquiry: LiveConnectInquiry? = null

    private var inquiryCreatedTime: Date? = null

    /**
     * Key for fetching the inquiry. When it is null, getActiveInquiry reports INVALID_DATA instead
     * of making a request.
     */
    private var inquiryId: String? = null

    /**
     * Property initializers run top to bottom, so this field and lcCore must stay above the
     * managers and contexts that read from them. If no core is registered for serviceId,
     * construction fails with INVALID_DATA.
     */
    private val m800SDK: M800Base =
        M800BaseManager.getInstance(serviceId)
            ?: throw LiveConnectApiErrorException(
                LiveConnectError.INVALID_DATA,
                "M800Core is not initialized"
            )

    private val lcCore: LiveConnectCore =
        LiveConnectCore.getInstance(serviceId)
            ?: throw LiveConnectApiErrorException(
                LiveConnectError.INVALID_DATA,
                "M800Core is not initialized"
            )

    private val authenticationManager: LiveConnectAuthenticationManager =
        lcCore.authenticationManager
    private val inquiryManager: LiveConnectInquiryManager =
        lcCore.inquiryManager
    /**
     * These casts assume the core instances also implement the internal interfaces. If they do
     * not, construction throws ClassCastException.
     */
    private val liveConnectContext: LiveConnectContext =
        (lcCore as LiveConnectInternalCore).liveConnectContext
    private val m800Context: M800Context =
        (m800SDK as M800InternalCore).m800Context
    private val logger: LiveConnectLogger =
        (lcCore as LiveConnectInternalCore).logger


    @Override
    override fun deleteConversation(
        serviceId: String,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        roomFacade.deleteConversation(serviceId, callback)
    }

    /**
     * The parcel carries no file descriptors, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    override val activeInquiry: LiveConnectInquiry?
        get() = inquiry

    @Override
    override fun getActiveInquiry(
        forceRefresh: Boolean,
        callback: (LiveConnectInquiry?, Throwable?) -> Unit
    ) {
        // A fetch happens only when a refresh is forced or nothing is cached. Otherwise the
        // callback is answered synchronously from the cache.
        if (forceRefresh || inquiry == null) {

            if (inquiryId != null) {

                // The lambda's inquiry parameter shadows the field. The field is replaced only on
                // success, so a failed refresh keeps the previously cached inquiry while the
                // caller still receives the failure.
                inquiryManager.getInquiry(inquiryId!!) { inquiry, throwable ->

                    if (throwable == null) {
                        this.inquiry = inquiry
                    }

                    callback(inquiry, throwable)
                }
            } else {
                // The callback still fires exactly once, carrying an error instead of a result.
                callback(
                    null,
                    LiveConnectApiErrorException(
                        LiveConnectError.INVALID_DATA,
                        "No inquiry binding on this room"
                    )
                )
            }
        } else {
            // The cache cannot be null here, because the branch above handles that case.
            callback(inquiry!!, null)
        }
    }

    override val activeInquiryCreatedTime: Date?
        get() = inquiryCreatedTime

    override val activeInquiryId: String?
        get() = inquiryId

    override val backgroundImage: Uri?
        get() = roomFacade.backgroundImage

    override val createdTime: Date?
        get() = roomFacade.createdTime

    override val creator: String?
        get() = roomFacade.creator

    @Override
    override fun getCursor(
        callback: (LiveConnectRoomCursor?, Throwable?) -> Unit
    ) {
        // There are three outcomes. An error passes through as is, a cursor is wrapped, and a null
        // cursor without an error becomes INVALID_DATA, so the callback never receives two nulls.
        roomFacade.getCursor { cursor, throwable ->

            when {
                throwable != null -> {
                    callback(null, throwable)
                }
                cursor != null -> {
                    callback(
                        LiveConnectRoomCursorImpl(cursor),
                        null
                    )
                }
                else -> {
                    callback(
                        null,
                        M800ApiErrorException(M800Error.INVALID_DATA)
                    )
                }
            }
        }
    }

    override val customData: Map<String, Any?>?
        get() = roomFacade.customData

    override val customKey: String?
        get() = roomFacade.customKey


    override val description: String?
        get() = roomFacade.description

    @Override
    override fun getHistory(
        types: Set<M800HistoryType>?,
        order: LiveConnectSortType?,
        startTime: Date?,
        endTime: Date,
        limit: Int?,
        callback: (List<M800History>?, Throwable?) -> Unit
    ) {

        // Enum sets and the sort type are reduced to their raw values. A null types or order
        // argument stays null rather than becoming an empty set.
        roomFacade.getHistory(
            types?.map { it.value }?.toSet(),
            order?.value,
            startTime,
            endTime,
            limit
        ) { history, throwable ->

            if (throwable == null) {
                callback(history, null)
            } else {
                // Only LiveConnectApiErrorException carries an error code. Any other throwable
                // yields null and takes the first branch, which drops the history.
                val error: LiveConnectError? =
                    (throwable as? LiveConnectApiErrorException)?.error

                when (error) {
                    null -> {
                        callback(null, throwable)
                    }
                    LiveConnectError.MESSAGE_OVERFLOW_PLAN,
                    LiveConnectError.MESSAGE_OVERFLOW_RETAINED -> {
                        // the history is still delivered together with these errors
                        callback(history, throwable)
                    }
                    else -> {
                        // For every other coded error, the history is discarded and only the error
                        // is reported.
                        callback(null, throwable);
                    }
                }
            }
        }
    }

    override val icon: Uri?
        get() = roomFacade.icon

    override val id: String?
        get() = roomFacade.id

    override val lastCallMessage: LiveConnectMessage?
        get() {
            // The eId of the signed-in user is passed into the message wrapper. With no current
            // user, the getter returns null before the facade is read.
            val eId =
                authenticationManager.currentUser?.eId ?: return null

            return roomFacade.lastCallMessage?.let { history ->
                LiveConnectMessageImpl(history, eId)
            }
        }

    override val lastMessage: LiveConnectMessage?
        get() {

            val eId =
                authenticationManager.currentUser?.eId ?: return null

            // System entries are wrapped without the eId, while call, IM and SMS entries receive
            // it. A null last message, or any other history subtype, yields null.
            return roomFacade.lastMessage?.let { history ->
                when (history) {
                    is M800SystemHistory -> {
                        LiveConnectMessageImpl(history)
                    }
                    is M800CallHistory -> {
                        LiveConnectMessageImpl(history, eId)
                    }
                    is M800IMHistory -> {
                        LiveConnectMessageImpl(history, eId)
                    }
                    is M800SmsHistory -> {
                        LiveConnectMessageImpl(history, eId)
                    }
                    else -> {
                        null
                    }
                }
            }
        }

    override val mentioned: Boolean
        get() = roomFacade.mentioned

    override val notificationPreference: LiveConnectRoomNotificationPreference?
        get() = roomFacade.notificationPreference

    /**
     * A new wrapper is created on each read, so two reads return different objects around the same
     * facade operation set.
     */
    override val operationSet: LiveConnectOperationSet?
        get() = roomFacade.operationSet?.let { operationSet ->
            LiveConnectOperationSetImpl(operationSet)
        }

    override val owner: String?
        get() = roomFacade.owner

    @Override
    override fun getParticipants(): List<LiveConnectParticipant>? {
        // Each facade participant is wrapped with the shared m800Context. Every call builds a
        // fresh list, so changes made to the result do not reach the facade.
        return roomFacade.participants.mapTo(
            ArrayList(10)
        ) {
            LiveConnectParticipantImpl(it, m800Context)
        }
    }

    override val room: RoomFacade
        get() = roomFacade

    override val subject: String?
        get() = roomFacade.subject

    override val type: LiveConnectRoomType?
        get() {

            return when {
                // The facade's raw type is compared against each known value in turn. For example,
                // a raw value equal to GROUP.value returns GROUP, and a value matching none of the
                // seven falls through to the else branch.
                roomFacade.type == LiveConnectRoomType.DIRECT.value -> {
                    LiveConnectRoomType.DIRECT
                }
                roomFacade.type == LiveConnectRoomType.GROUP.value -> {
                    LiveConnectRoomType.GROUP
                }
                roomFacade.type == LiveConnectRoomType.INQUIRY.value -> {
                    LiveConnectRoomType.INQUIRY
                }
                roomFacade.type == LiveConnectRoomType.OMNI_INQUIRY.value -> {
                    LiveConnectRoomType.OMNI_INQUIRY
                }
                roomFacade.type == LiveConnectRoomType.OFFNET.value -> {
                    LiveConnectRoomType.OFFNET
                }
                roomFacade.type == LiveConnectRoomType.VISITOR_OFFNET.value -> {
                    LiveConnectRoomType.VISITOR_OFFNET
                }
                roomFacade.type == LiveConnectRoomType.CONFERENCE.value -> {
                    LiveConnectRoomType.CONFERENCE
                }
                else -> {
                    // An unknown value is logged and treated as INQUIRY rather than null, so this
                    // getter never actually returns null.
                    logger.error("The type ${roomFacade.type} is unknown, fallback to INQUIRY")
                    LiveConnectRoomType.INQUIRY
                }
            }
        }

    /**
     * Writes go straight to the facade and nothing is cached here, so the next read returns the
     * facade's value.
     */
    override var unreadCount: Int
        get() = roomFacade.unreadCount
        set(value) {
            roomFacade.unreadCount = value
        }

    override val updatedTime: Date?
        get() = roomFacade.updatedTime

    @Override
    override fun invite(
        eids: List<String>,
        serviceId: String,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        roomFacade.invite(eids, serviceId, callback)
    }

    override val isActive: Boolean
        get() = roomFacade.isActive

    override val isDummy: Boolean
        get() = roomFacade.isDummy

    override val isParticipated: Boolean
        get() = roomFacade.isParticipated

    override val isPublic: Boolean
        get() = roomFacade.isPublic

    @Override
    override fun join(
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        roomFacade.join(callback)
    }

    @Override
    override fun kick(
        eid: String,
        serviceId: String,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        roomFacade.kick(eid, serviceId, callback)
    }

    @Override
    override fun leave(
        serviceId: String,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        roomFacade.leave(serviceId, callback)
    }

    /**
     * Set the bound inquiry.
     *
     * Stores the inquiry together with its id and creation time
     * for later use.
     */
    override fun setInquiry(inquiry: LiveConnectInquiry) {
        this.inquiry = inquiry
        // The id and created time are kept in step with the object, so getActiveInquiry and
        // writeToParcel see one consistent binding.
        this.inquiryId = inquiry.id
        this.inquiryCreatedTime = inquiry.createdTime()
    }

    /**
     * CREATOR uses this when restoring. The id and time are required, but the inquiry object may
     * be absent and is then loaded later by getActiveInquiry.
     */
    fun setInquiry(
        inquiryId: String,
        inquiryCreatedTime: Date,
        inquiry: LiveConnectInquiry?
    ) {
        this.inquiryId = inquiryId
        this.inquiryCreatedTime = inquiryCreatedTime
        this.inquiry = inquiry
    }

    @Override
    override fun update(
        subject: String?,
        description: String?,
        icon: String?,
        serviceId: String,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        roomFacade.update(
            subject,
            description,
            icon,
            serviceId,
            callback
        )
    }

    @Override
    override fun updateNotificationPreference(
        preference: LiveConnectRoomNotificationPreference,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        roomFacade.updateNotificationPreference(preference, callback)
    }

    @Override
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // Fields are written in this order: serviceId, facade, inquiryId, created time, inquiry.
        // createFromParcel must read them in exactly this order, or every later field is misread.
        dest?.writeString(this.serviceId)
        roomFacade.writeToParcel(dest, flags)
        dest?.writeString(this.inquiryId)
        // A long cannot hold null, so a missing created time is written as the current time. On
        // restore, that value is kept only when inquiryId is non-null.
        dest?.writeLong(this.inquiryCreatedTime?.time ?: Date().time)
        dest?.writeParcelable(this.inquiry, flags);
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectRoomImpl> {
        override fun createFromParcel(source: Parcel?): LiveConnectRoomImpl {
            // The facade is read from the same parcel right after serviceId, which leaves the
            // inquiry fields for the apply block.
            return LiveConnectRoomImpl(
                source?.readString()!!,
                M800RoomFacade.createFromParcel(source!!)
            ).apply {
                val storedInquiryId = source.readString()
                // The time and the inquiry are always read, even when they will be dropped, so the
                // parcel's read position stays aligned with what was written.
                val storedCreatedTime = Date(source.readLong())
                val storedInquiry =
                    source.readParcelable<LiveConnectInquiry>(LiveConnectInquiry::class.java.classLoader)
                // Without an id, the stored time and inquiry are discarded, and the restored room
                // has no inquiry binding.
                if (storedInquiryId != null) {
                    this.setInquiry(
                        storedInquiryId,
                        storedCreatedTime,
                        storedInquiry
                    );
                }
            }
        }

        /**
         * Slots start as null. This is used when arrays of rooms are unparceled.
         */
        override fun newArray(size: Int): Array<LiveConnectRoomImpl?> {
            return arrayOfNulls(size)
        }
    }
}
