/*
 * Declares the public, Parcelable room contract. It has two kinds of members. Asynchronous
 * operations report through callbacks that receive a result and a nullable error. Synchronous
 * getters return the room's current state directly. The underlying RoomFacade is also exposed, so
 * callers can reach the raw data behind the wrapper.
 */
package com.m800.liveconnect.mobile.sdk.core.room

import android.net.Uri
import android.os.Parcelable

import com.m800.liveconnect.mobile.sdk.core.LiveConnectSortType
import com.m800.liveconnect.mobile.sdk.core.facade.RoomFacade
import com.m800.liveconnect.mobile.sdk.core.message.LiveConnectMessage
import com.m800.liveconnect.mobile.sdk.core.room.history.LiveConnectHistory
import com.m800.liveconnect.mobile.sdk.core.room.history.LiveConnectHistoryType

import java.util.Date

interface LiveConnectRoom : Parcelable {

    val room: RoomFacade

    /**
     * When forceRefresh is false, the implementation may answer from already-held data.
     */
    fun getActiveInquiry(forceRefresh: Boolean, callback: (activeInquiry: LiveConnectInquiry?, error: Throwable?) -> Unit)

    fun getCursor(callback: (roomCursor: LiveConnectRoomCursor?, error: Throwable?) -> Unit)

    /**
     * The default endTime of Date() is evaluated on each call, so omitting it means the current
     * moment; null types, order, startTime or limit leave those filters unset.
     */
    fun getHistory(
            types: Set<LiveConnectHistoryType>? = null,
            order: LiveConnectSortType? = null,
            startTime: Date? = null,
            endTime: Date = Date(),
            limit: Int? = null,
            callback: (history: List<LiveConnectHistory>, error: Throwable?) -> Unit)

    /**
     * A null serviceId is allowed here and in leave, while kick, update and deleteConversation
     * require one.
     */
    fun invite(eids: List<String>, serviceId: String?,
               callback: (result: Boolean, error: Throwable?) -> Unit)

    fun join(callback: (result: Boolean, error: Throwable?) -> Unit)

    fun kick(eid: String, serviceId: String, callback: (result: Boolean, error: Throwable?) -> Unit)

    fun leave(serviceId: String?,
              callback: (result: Boolean, error: Throwable?) -> Unit)

    /**
     * Unlike the other operations, the result here is nullable. Any of subject, description or
     * icon may be omitted.
     */
    fun update(subject: String? = null,
               description: String? = null, icon: String? = null, serviceId: String,
               callback: (result: Boolean?, error: Throwable?) -> Unit)

    fun updateNotificationPreference(preference: LiveConnectRoomNotificationPreference,
                                     callback: (result: Boolean, error: Throwable?) -> Unit)

    /**
     * Unlike the callback version, this getter and the two after it take no refresh flag.
     */
    fun getActiveInquiryCreatedTime(): Date?

    fun getActiveInquiry(): LiveConnectInquiry?

    fun getActiveInquiryId(): String?

    fun getBackgroundImage(): Uri?

    fun getCreatedTime(): Date

    fun getCreator(): String

    fun getCustomData(): Map<String, Any>

    fun getCustomKey(): String?

    fun getDescription(): String

    fun getIcon(): Uri?

    fun getId(): String

    fun getLastCallMessage(): LiveConnectMessage?

    fun getLastMessage(): LiveConnectMessage?

    fun getMentioned(): Boolean

    fun getNotificationPreference(): LiveConnectRoomNotificationPreference

    fun getOperationSet(): LiveConnectOperationSet

    fun getOwner(): String

    /**
     * Participants are returned as the public interface.
     */
    fun getParticipants(): List<LiveConnectParticipant>

    fun getSubject(): String

    fun getType(): LiveConnectRoomType

    fun getUnreadCount(): Int

    fun getUpdatedTime(): Date

    fun isActive(): Boolean

    fun isDummy(): Boolean

    fun isParticipated(): Boolean

    fun isPublic(): Boolean

    fun deleteConversation(serviceId: String, callback: (success: Boolean, error: Throwable?) -> Unit)
}
