/*
 * Declares the public room model, with accessors for metadata, participants, last messages,
 * permissions and the active inquiry. Membership and settings changes are callback-based actions
 * for joining, leaving, inviting, kicking, updating and deleting. Each action reports a nullable
 * result together with a Throwable. The model is Parcelable, and getRoom exposes the underlying
 * RoomFacade.
 */
package com.m800.sdk.core.room

import android.net.Uri
import android.os.Parcelable
import com.m800.sdk.core.LiveConnectSortType
import com.m800.sdk.core.facade.impl.RoomFacade
import com.m800.sdk.core.message.LiveConnectMessage
import com.m800.sdk.core.room.history.M800History
import com.m800.sdk.core.room.history.M800HistoryType
import java.util.Date

interface LiveConnectRoom : Parcelable {
    fun getId(): String?

    fun getSubject(): String?

    fun getBackgroundImage(): Uri?

    fun getIcon(): Uri?

    fun isDummy(): Boolean

    fun getDescription(): String?

    fun getCreatedTime(): Date?

    fun getCreator(): String?

    fun getOwner(): String?

    fun getType(): LiveConnectRoomType

    fun getUnreadCount(): Int

    fun getParticipants(): List<LiveConnectParticipant>

    fun getLastMessage(): LiveConnectMessage?

    fun getLastCallMessage(): LiveConnectMessage?

    fun getOperationSet(): LiveConnectOperationSet

    fun getUpdatedTime(): Date?

    fun isPublic(): Boolean

    fun isParticipated(): Boolean

    /**
     * The no-argument form returns a value immediately, while the other form takes forceRefresh
     * and reports the inquiry or an error through a callback.
     */
    fun getActiveInquiry(): LiveConnectInquiry?

    fun getActiveInquiry(forceRefresh: Boolean, callback: (LiveConnectInquiry?, Throwable?) -> Unit)

    fun getActiveInquiryId(): String?

    fun getActiveInquiryCreatedTime(): Date?

    fun isActive(): Boolean

    /**
     * Read positions arrive through the callback rather than as a return value; see
     * LiveConnectRoomCursor for the fields.
     */
    fun getCursor(callback: (LiveConnectRoomCursor?, Throwable?) -> Unit)

    /**
     * Unlike leave, invite, kick, update and deleteConversation, join takes no serviceId, and
     * neither does updateNotificationPreference.
     */
    fun join(callback: (success: Boolean?, Throwable?) -> Unit)

    fun getNotificationPreference(): LiveConnectRoomNotificationPreference

    /**
     * Retrieves the history entries of this room, optionally filtered by type and time range.
     */
    fun getHistory(
        types: Set<M800HistoryType>? = null,
        order: LiveConnectSortType? = null,
        startTime: Date? = null,
        endTime: Date? = Date(),
        limit: Int? = null,
        callback: (List<M800History>?, Throwable?) -> Unit
    )

    fun getCustomData(): Map<String, Any?>

    fun getCustomKey(): String?

    fun update(
        subject: String? = null,
        description: String? = null,
        icon: String? = null,
        serviceId: String,
        callback: (success: Boolean?, Throwable?) -> Unit
    )

    fun leave(serviceId: String, callback: (success: Boolean?, Throwable?) -> Unit)

    fun invite(eids: List<String>, serviceId: String, callback: (success: Boolean?, Throwable?) -> Unit)

    fun kick(eid: String, serviceId: String, callback: (success: Boolean?, Throwable?) -> Unit)

    fun updateNotificationPreference(
        preference: LiveConnectRoomNotificationPreference,
        callback: (success: Boolean?, Throwable?) -> Unit
    )

    fun deleteConversation(serviceId: String, callback: (success: Boolean?, Throwable?) -> Unit)

    fun getMentioned(): Boolean

    /**
     * Returns the lower-level RoomFacade that sits beneath the public accessors.
     */
    fun getRoom(): RoomFacade
}
