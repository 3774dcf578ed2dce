/*
 * Room contract that pairs read-only state with asynchronous operations. The state covers
 * identity, pinning, grouped property objects, participants, permissions, ownership, timestamps,
 * unread count, latest messages, cursor and notification preference. Each operation reports
 * through a callback that takes a nullable result and a nullable Throwable, and the room travels
 * between components as a Parcelable.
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

interface M800Room : Parcelable {
    val id: String
    val pinned: Boolean?
    val pinnedAt: Long?
    val inquiryProperties: InquiryProperties?
    val smsInboxProperties: SmsInboxProperties?
    val displayProperties: DisplayProperties?
    val historyProperties: HistoryProperties?
    val confProperties: ConfProperties?
    val roomProperties: RoomProperties?
    val roomInfo: RoomInfo?
    val type: Int
    val mentioned: Boolean
    val subject: String?
    val participants: List<M800Participant>
    /**
     * Permission checks for this room; nullable, so callers must handle its absence before asking
     * what is allowed.
     */
    val operationSet: M800OperationSet?
    val creator: String?
    val description: String?
    val isPublic: Boolean
    val isHidden: Boolean
    val isParticipated: Boolean
    val isDummy: Boolean
    val owner: String?
    val customKey: String?
    val icon: Uri?
    val backgroundImage: Uri?
    val createdTime: Date
    val updatedTime: Date?
    val unreadCount: Int
    val isActive: Boolean
    val lastMessage: M800History?
    val lastCallMessage: M800CallHistory?
    val lastConfMessage: M800SystemHistory?
    val cachedCursor: M800RoomCursor?
    val notificationPreference: M800RoomNotificationPreference
    val translationEnable: Boolean

    /**
     * Fetches one history entry identified by sequence number and creation time and passes it, or
     * an error, to the callback.
     */
    fun getSpecificOneHistory(
        room: M800Room,
        seq: Int,
        createTime: Date,
        callback: (M800History?, Throwable?) -> Unit
    )
    fun join(callback: (Boolean?, Throwable?) -> Unit)
    fun leave(callback: (Boolean?, Throwable?) -> Unit)
    fun deleteConversation(callback: (Boolean?, Throwable?) -> Unit)
    fun kick(eid: String, callback: (Boolean?, Throwable?) -> Unit)
    fun invite(eids: List<String>, callback: (Boolean?, Throwable?) -> Unit)
    fun getCursor(callback: (M800RoomCursor?, Throwable?) -> Unit)
    /**
     * Every field parameter defaults to null, so a caller can name only the fields it passes,
     * followed by the callback.
     */
    fun update(
        subject: String? = null,
        description: String? = null,
        icon: String? = null,
        translationEnable: Boolean? = null,
        callback: (Boolean?, Throwable?) -> Unit
    )
    fun updateNotificationPreference(
        preference: M800RoomNotificationPreference,
        callback: (Boolean?, Throwable?) -> Unit
    )
    /**
     * All filter parameters default to null, so callers can pass any subset by name; limit is
     * likewise optional.
     */
    fun getHistory(
        type: Set<M800HistoryType>? = null,
        order: M800SortType? = null,
        startTime: Date? = null,
        endTime: Date? = null,
        msgFileType: String? = null,
        msgContentType: String? = null,
        limit: Int? = null,
        callback: (List<M800History>?, Throwable?) -> Unit
    )

    fun getPinnedMessages(callback: (List<M800History>?, Throwable?) -> Unit)
    /**
     * Delivers only the count of pinned messages, while getPinnedMessages returns the messages
     * themselves.
     */
    fun getPinnedMessagesCount(callback: (Int?, Throwable?) -> Unit)


    /**
     *  Take over an enquiry
     *
     * @param inquiryId The ID of the enquiry to take over
     * @param callback Success or failure callback
     */
    fun takeOverEnquiry(inquiryId: String, callback: (Boolean?, Throwable?) -> Unit)

    /**
     * Set the owner of a space.
     *
     * @param ownerId The eid of the new owner of a space.
     * @param callback Success or failure callback
     */
    fun setSpaceOwner(ownerId: String, callback: (Boolean?, Throwable?) -> Unit)
}
