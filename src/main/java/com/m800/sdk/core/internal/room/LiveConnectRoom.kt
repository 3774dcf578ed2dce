/*
 * Declares the parcelable room view used across the SDK. It exposes grouped property objects from
 * the server record alongside flat values. Read calls such as activeInquiry, getLastHistory and
 * getCachedCursor return what is already held. Mutating calls report through a (value, error)
 * callback, the same shape that M800ResponseCallback produces.
 */
package com.m800.sdk.core.internal.room

import android.net.Uri
import android.os.Parcelable
import com.m800.sdk.core.internal.M800SortType
import com.m800.sdk.core.internal.room.history.M800CallHistory
import com.m800.sdk.core.internal.room.history.M800History
import com.m800.sdk.core.internal.room.history.M800HistoryType
import com.m800.sdk.core.room.history.M800SystemHistory
import java.util.Date
import com.m800.sdk.core.room.LiveConnectParticipant

/**
 * Public, parcelable view of a conversation room, backed by an [M800Room]; the mutating calls
 * report through a success-or-error callback.
 */
interface LiveConnectRoom : Parcelable {
    val room: M800Room

    val id: String

    val subject: String?

    val description: String?

    val creator: String?

    val isPublic: Boolean

    val owner: String?

    val customKey: String?

    val type: M800RoomType

    /**
     * Returned as a Uri, while update takes the icon as a plain String.
     */
    val icon: Uri?

    val backgroundImage: Uri?

    val participants: List<LiveConnectParticipant>

    val createdTime: Date

    /**
     * Nullable, unlike createdTime, so a room may have no update time.
     */
    val updatedTime: Date?

    val isActive: Boolean

    val roomInfo: RoomInfo?

    val roomProperties: RoomProperties?

    val historyProperties: HistoryProperties?

    val displayProperties: DisplayProperties?

    val inquiryProperties: InquiryProperties?

    val confProperties: ConfProperties?

    val smsInboxProperties: SmsInboxProperties?

    val threadInfo: LiveConnectRoomThreadInfo

    /**
     * The inquiry bound to this room, if already known; no network call is made.
     */
    val activeInquiry: LiveConnectInquiry?

    fun getActiveInquiry(forceRefresh: Boolean, callback: (LiveConnectInquiry?, Throwable?) -> Unit)

    val activeInquiryId: String?

    val activeInquiryCreatedTime: Date?

    val unreadCount: Int

    /**
     * A plain Boolean here, while RoomInfo.mentioned is nullable.
     */
    val mentioned: Boolean

    /**
     * Nullable here, while RoomProperties.pinnedAt is a non-null Long.
     */
    val pinnedAt: Long?

    val pinned: Boolean?

    val isParticipated: Boolean

    val isHidden: Boolean

    /**
     * Nullable, so a room may carry no notification preference.
     */
    val notificationPreference: M800RoomNotificationPreference?

    fun update(
        subject: String? = null,
        description: String? = null,
        icon: String? = null,
        translationEnable: Boolean? = null,
        callback: (Boolean?, Throwable?) -> Unit
    )

    /**
     * Takes a list of eids, so one call can invite several members, while kick removes one eid per
     * call.
     */
    fun invite(eids: MutableList<String>, callback: (Boolean?, Throwable?) -> Unit)

    fun kick(eid: String, callback: (Boolean?, Throwable?) -> Unit)

    fun leave(callback: (Boolean?, Throwable?) -> Unit)

    fun deleteConversation(callback: (Boolean?, Throwable?) -> Unit)

    fun join(callback: (Boolean?, Throwable?) -> Unit)

    /**
     * Synchronous and nullable, so this returns only an entry already held and may give null where
     * getHistory would fetch.
     */
    fun getLastHistory(): M800History?

    fun getLastConfHistory(): M800SystemHistory?

    fun getLastCallHistory(): M800CallHistory?

    val operationSet: M800OperationSet?

    /**
     * Retrieves the history entries of this room, optionally filtered by type and time range.
     */
    fun getHistory(
        types: MutableSet<out M800HistoryType>? = null,
        order: M800SortType? = null,
        startTime: Date? = null,
        endTime: Date = Date(),
        limit: Int? = null,
        callback: (List<M800History>?, Throwable?) -> Unit
    )

    /**
     * Read and delivery positions for this room, delivered asynchronously.
     */
    fun getCursor(callback: (M800RoomCursor?, Throwable?) -> Unit)

    /**
     * The synchronous counterpart of getCursor, which may be null when no cursor is held yet.
     */
    fun getCachedCursor(): M800RoomCursor?

    fun updateNotificationPreference(
        preference: M800RoomNotificationPreference,
        callback: (Boolean?, Throwable?) -> Unit
    )

    /**
     * LiveConnectInternalRoomManager can build inquiry dummy rooms from only a service name, a
     * room id and a type, so many properties of such rooms may be empty.
     */
    val isDummy: Boolean

    /**
     * Takes the inquiry id explicitly instead of using activeInquiryId.
     */
    fun takeOverEnquiry(inquiryId: String, callback: (Boolean?, Throwable?) -> Unit)

    /**
     * A plain Boolean, while RoomInfo.translationEnable is nullable.
     */
    fun getTranslationEnable(): Boolean
}
