/*
 * Wraps an M800Room to present it as a LiveConnectRoom and LiveConnectInternalRoom, passing most
 * properties and operations straight to the wrapped room. It adds an in-memory inquiry binding and
 * translates room types, history filters, sort order, notification preferences and some errors.
 * The SDK instance, context, logger and inquiry manager are looked up once from serviceName when
 * the object is built. setInquiry must run before getActiveInquiry can fetch anything. Parcelling
 * writes only the service name and the room.
 */
package com.m800.sdk.core.internal.room

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800BaseManager
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.M800SortType
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.error.wrapApiErrorException
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.room.history.M800CallHistory
import com.m800.sdk.core.internal.room.history.M800History
import com.m800.sdk.core.internal.room.history.M800HistoryType
import com.m800.sdk.message.internal.util.MessageUtil
import java.util.Date
import com.m800.sdk.core.room.LiveConnectParticipant
import com.m800.sdk.core.room.LiveConnectParticipantImpl
import com.m800.sdk.core.room.history.M800SystemHistory

class LiveConnectRoomImpl(
    private val serviceName: String,
    override val room: M800Room
) : LiveConnectRoom, LiveConnectInternalRoom {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveConnectRoomImpl> = Creator()
    }

    /**
     * Reads fields in the same order writeToParcel writes them: service name first, then the room.
     * The !! throws if the parcel holds a null string.
     */
    class Creator : Parcelable.Creator<LiveConnectRoomImpl> {
        override fun createFromParcel(parcel: Parcel): LiveConnectRoomImpl {
            return LiveConnectRoomImpl(
                parcel.readString()!!,
                parcel.readParcelable<Parcelable>(LiveConnectRoomImpl::class.java.classLoader) as M800Room
            )
        }

        override fun newArray(size: Int): Array<LiveConnectRoomImpl?> {
            return arrayOfNulls(size)
        }
    }

    private val TAG = "LiveConnectRoomImpl"


    /**
     * Resolved once per instance, including instances rebuilt from a parcel. If no SDK is
     * registered under serviceName, every derived field below is null: participants comes back
     * empty and getActiveInquiry reports INCORRECT_CONFIG.
     */
    private val m800SDK: M800Base? = M800BaseManager.getInstance(serviceName)
    private val inquiryManager = m800SDK?.inquiryManager
    /**
     * Context and logger are only available when the SDK instance is also an M800InternalCore;
     * otherwise they stay null.
     */
    private val m800Context: M800Context? = (m800SDK as? M800InternalCore)?.m800Context
    private val logger: M800Logger? = (m800SDK as? M800InternalCore)?.logger

    /**
     * The three inquiry fields live only in memory and are not written to the parcel, so a rebuilt
     * instance starts with no inquiry binding.
     */
    private var inquiry: LiveConnectInquiry? = null

    private var inquiryId: String? = null

    private var inquiryCreatedTime: Date? = null

    override val id: String
        get() = room.id

    override val subject: String?
        get() = room.subject

    override val description: String?
        get() = room.description

    override val creator: String?
        get() = room.creator

    override val isPublic: Boolean
        get() = room.isPublic

    override val owner: String?
        get() = room.owner

    override val customKey: String?
        get() = room.customKey

    /**
     * Matches the raw room.type against each enum entry's value. An unrecognised value is logged
     * and treated as INQUIRY rather than failing.
     */
    override val type: M800RoomType
        get() = when (room.type) {
            M800RoomType.DIRECT.value -> M800RoomType.DIRECT
            M800RoomType.GROUP.value -> M800RoomType.GROUP
            M800RoomType.EXTERNAL_GROUP.value -> M800RoomType.EXTERNAL_GROUP
            M800RoomType.INQUIRY.value -> M800RoomType.INQUIRY
            M800RoomType.OMNI_INQUIRY.value -> M800RoomType.OMNI_INQUIRY
            M800RoomType.OFFNET.value -> M800RoomType.OFFNET
            M800RoomType.VISITOR_OFFNET.value -> M800RoomType.VISITOR_OFFNET
            M800RoomType.CONFERENCE.value -> M800RoomType.CONFERENCE
            M800RoomType.SMS_INBOX.value -> M800RoomType.SMS_INBOX
            else -> {
                logger?.e(TAG, "The type ${room.type} is unknown, fallback to INQUIRY")
                // fallback
                M800RoomType.INQUIRY
            }
        }

    override val icon: Uri?
        get() = room.icon

    override val backgroundImage: Uri?
        get() = room.backgroundImage

    override val participants: List<LiveConnectParticipant>
        get() {
            // Each participant needs the context to be wrapped, so a missing context yields an
            // empty list instead of a partial one.
            val context = m800Context ?: return emptyList()
            return room.participants.map {
                LiveConnectParticipantImpl(it, context)
            }
        }

    override val createdTime: Date
        get() = room.createdTime

    override val updatedTime: Date?
        get() = room.updatedTime

    override val isActive: Boolean
        get() = room.isActive

    override val roomInfo: RoomInfo?
        get() = room.roomInfo

    override val roomProperties: RoomProperties?
        get() = room.roomProperties

    override val historyProperties: HistoryProperties?
        get() = room.historyProperties

    override val displayProperties: DisplayProperties?
        get() = room.displayProperties

    override val inquiryProperties: InquiryProperties?
        get() = room.inquiryProperties

    override val confProperties: ConfProperties?
        get() = room.confProperties

    override val smsInboxProperties: SmsInboxProperties?
        get() = room.smsInboxProperties

    override val threadInfo: LiveConnectRoomThreadInfo
        get() = TODO("Not yet implemented")

    override val activeInquiry: LiveConnectInquiry?
        get() = inquiry

    /**
     * Serves the cached inquiry unless forceRefresh is set or nothing is cached. For example, with
     * forceRefresh false and an inquiry already cached, the callback fires immediately with a null
     * error and no fetch. A fetch needs the id stored by setInquiry.
     */
    override fun getActiveInquiry(forceRefresh: Boolean, callback: (LiveConnectInquiry?, Throwable?) -> Unit) {
        if (forceRefresh || inquiry == null) {
            // Copied into a local so the null check smart-casts; the mutable property itself
            // cannot be smart-cast.
            val inquiryId = inquiryId
            if (inquiryId == null) {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "No inquiry binding on this room"))
                return
            }

            inquiryManager?.let { manager ->
                manager.getInquiry(inquiryId) { inquiry, throwable ->
                    if (throwable != null) {
                        // On failure the cache is left untouched, and the manager's result and
                        // error are passed on unchanged.
                        callback(inquiry, throwable)
                    } else {
                        this.inquiry = inquiry
                        callback(inquiry, throwable)
                    }
                }
            } ?: run {
                callback(null, M800ApiErrorException(M800Error.INCORRECT_CONFIG, "No active service"))
            }
        } else {
            callback(inquiry, null)
        }
    }

    override val activeInquiryId: String?
        get() = inquiryId

    override val activeInquiryCreatedTime: Date?
        get() = inquiryCreatedTime

    /**
     * Binds only the id and creation time when no inquiry object is at hand. With a null inquiry,
     * the next getActiveInquiry fetches it through the stored id.
     */
    fun setInquiry(inquiryId: String, inquiryCreatedTime: Date, inquiry: LiveConnectInquiry?) {
        this.inquiryId = inquiryId
        this.inquiryCreatedTime = inquiryCreatedTime
        this.inquiry = inquiry
    }

    /**
     * Derives the id and creation time from the inquiry itself, so all three fields stay
     * consistent.
     */
    override fun setInquiry(inquiry: LiveConnectInquiry) {
        this.inquiry = inquiry
        inquiryId = inquiry.id
        inquiryCreatedTime = inquiry.createdTime()
    }

    override var unreadCount: Int
        get() = room.unreadCount
        set(value) {
            (room as M800InternalRoom).setUnreadCount(value)
        }

    override val mentioned: Boolean
        get() = room.mentioned

    override val pinnedAt: Long?
        get() = room.pinnedAt

    override val pinned: Boolean?
        get() = room.pinned

    override val isParticipated: Boolean
        get() = room.isParticipated

    override val isHidden: Boolean
        get() = room.isHidden

    override val notificationPreference: M800RoomNotificationPreference?
        get() = room.notificationPreference

    override fun update(
        subject: String?,
        description: String?,
        icon: String?,
        translationEnable: Boolean?,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        room.update(subject, description, icon, translationEnable, callback)
    }

    override fun invite(eids: MutableList<String>, callback: (Boolean?, Throwable?) -> Unit) {
        room.invite(eids, callback)
    }

    override fun kick(eid: String, callback: (Boolean?, Throwable?) -> Unit) {
        room.kick(eid, callback)
    }

    override fun leave(callback: (Boolean?, Throwable?) -> Unit) {
        room.leave(callback)
    }

    override fun deleteConversation(callback: (Boolean?, Throwable?) -> Unit) {
        room.deleteConversation(callback)
    }

    override fun join(callback: (Boolean?, Throwable?) -> Unit) {
        room.join(callback)
    }

    override fun getLastHistory(): M800History? = room.lastMessage

    override fun getLastConfHistory(): M800SystemHistory? = room.lastConfMessage

    override fun getLastCallHistory(): M800CallHistory? = room.lastCallMessage

    override val operationSet: M800OperationSet?
        get() = room.operationSet

    /**
     * Converts types and order into the internal enums before querying the room. Overflow errors
     * still deliver the returned messages, with the error wrapped; any other error delivers null
     * messages.
     */
    override fun getHistory(
        types: MutableSet<out M800HistoryType>?,
        order: M800SortType?,
        startTime: Date?,
        endTime: Date,
        limit: Int?,
        callback: (List<M800History>?, Throwable?) -> Unit
    ) {
        // Each type is mapped by its value. If any value has no match, the query is skipped and
        // INVALID_DATA goes to the callback. For example, a set of three types where one is
        // unknown produces only that error.
        val mappedTypes = try {
            types?.map {
                M800HistoryType.fromValue(it.value)
                    ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "Unknown type $it")
            }?.toSet()
        } catch (e: M800ApiErrorException) {
            callback(null, e)
            return
        }

        // A null order stays null; otherwise it is remapped by value, and an unmatched value also
        // becomes null.
        val sort = order?.let {
            M800SortType.fromValue(it.value)
        }

        room.getHistory(mappedTypes, sort, startTime, endTime, null, null, limit) { messages, throwable ->
            val error = if (throwable != null) {
                // Only the retained-overflow and plan-overflow errors are kept alongside the
                // messages; both are rewrapped with their own M800Error code.
                when (MessageUtil.getM800Error(throwable)) {
                    M800Error.MESSAGE_OVERFLOW_RETAINED -> {
                        wrapApiErrorException(M800Error.MESSAGE_OVERFLOW_RETAINED, throwable)
                    }
                    M800Error.MESSAGE_OVERFLOW_PLAN -> {
                        wrapApiErrorException(M800Error.MESSAGE_OVERFLOW_PLAN, throwable)
                    }
                    else -> {
                        callback(null, throwable)
                        // Leaves the lambda early so the callback is not called a second time
                        // below.
                        return@getHistory
                    }
                }
            } else {
                null
            }

            // Reached on success with a null error, or on an overflow error with the wrapped
            // error.
            callback(messages, error)
        }
    }

    /**
     * Makes sure the caller gets exactly one of a cursor or an error. A null cursor with no error
     * is reported as INVALID_DATA.
     */
    override fun getCursor(callback: (M800RoomCursor?, Throwable?) -> Unit) {
        room.getCursor {
                cursor, throwable ->

            if (throwable != null) {
                callback(null, throwable)
            } else if (cursor != null) {
                callback(cursor, null)
            } else {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA))
            }
        }
    }

    override fun getCachedCursor(): M800RoomCursor? = room.cachedCursor

    override fun updateNotificationPreference(preference: M800RoomNotificationPreference, callback: (Boolean?, Throwable?) -> Unit) {
        // A preference whose value does not map falls back to ALL before being sent to the room.
        val mappedPreference = M800RoomNotificationPreference.getByValue(preference.value) ?: M800RoomNotificationPreference.ALL
        room.updateNotificationPreference(mappedPreference, callback)
    }

    override val isDummy: Boolean
        get() = room.isDummy

    override fun takeOverEnquiry(inquiryId: String, callback: (Boolean?, Throwable?) -> Unit) = room.takeOverEnquiry(inquiryId, callback)

    override fun getTranslationEnable(): Boolean = room.translationEnable

    /**
     * Zero means the parcelled form holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must match the read order in Creator. The room cast to Parcelable throws if the wrapped room
     * is not Parcelable, and inquiry state is not written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serviceName)
        parcel.writeParcelable(room as Parcelable, flags)
    }

}
