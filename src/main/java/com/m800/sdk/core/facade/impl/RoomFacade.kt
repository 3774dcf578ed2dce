/*
 * Defines the read and command surface for one chat room that callers use instead of the
 * underlying M800Room, which getRoom can still return. Property getters answer synchronously.
 * Actions that may need the server, such as leaving, kicking, inviting, updating and reading
 * history, report through a callback taking a result and a Throwable instead of returning a value.
 * Because the interface extends Parcelable, implementations can be carried in Android Intents and
 * Bundles.
 */
package com.m800.sdk.core.facade.impl

import android.net.Uri
import android.os.Parcelable
import com.m800.sdk.core.facade.OperationSetFacade
import com.m800.sdk.core.facade.ParticipantFacade
import com.m800.sdk.core.room.LiveConnectRoomNotificationPreference
import com.m800.sdk.core.room.M800Room
import com.m800.sdk.core.room.M800RoomCursor
import com.m800.sdk.core.room.history.M800CallHistory
import com.m800.sdk.core.room.history.M800History
import java.util.Date

interface RoomFacade : Parcelable {
    fun getId(): String?

    fun getSubject(): String?

    fun getDescription(): String?

    fun isPublic(): Boolean

    fun getUnreadCount(): Int

    /**
     * Lets callers overwrite the unread counter, so getUnreadCount returns whatever was last set
     * here rather than always a recounted value.
     */
    fun setUnreadCount(count: Int)

    fun getIcon(): Uri?

    fun getBackgroundImage(): Uri?

    fun getLastMessage(): M800History?

    fun getLastCallMessage(): M800CallHistory?

    fun getNotificationPreference(): LiveConnectRoomNotificationPreference?

    fun getCreatedTime(): Date?

    fun getUpdatedTime(): Date?

    fun getOwner(): String?

    fun getCreator(): String?

    fun getType(): Int

    fun getCustomKey(): String?

    fun getCustomData(): Map<String, Any>?

    fun getParticipants(): List<ParticipantFacade>?

    fun getMentioned(): Boolean

    fun isParticipated(): Boolean

    fun isActive(): Boolean

    fun getCursor(callback: (M800RoomCursor?, Throwable?) -> Unit)

    fun isDummy(): Boolean

    fun deleteConversation(
        serviceId: String,
        callback: (Boolean?, Throwable?) -> Unit,
    )

    fun updateNotificationPreference(
        preference: LiveConnectRoomNotificationPreference,
        callback: (Boolean?, Throwable?) -> Unit,
    )

    fun setSpaceOwner(
        ownerId: String,
        serviceId: String,
        callback: (Boolean?, Throwable?) -> Unit,
    )

    /**
     * The default endTime of Date() is evaluated on each call, so omitting it bounds the query at
     * the moment of the call. Overriding implementations inherit these defaults and cannot declare
     * their own.
     */
    fun getHistory(
        types: Set<String>? = null,
        order: String? = null,
        startTime: Date? = null,
        endTime: Date? = Date(),
        limit: Int? = null,
        callback: (List<M800History>?, Throwable?) -> Unit,
    )

    fun leave(
        serviceId: String,
        callback: (Boolean?, Throwable?) -> Unit,
    )

    fun kick(
        eid: String,
        serviceId: String,
        callback: (Boolean?, Throwable?) -> Unit,
    )

    fun invite(
        eids: List<String>,
        serviceId: String,
        callback: (Boolean?, Throwable?) -> Unit,
    )

    fun join(callback: (Boolean?, Throwable?) -> Unit)

    /**
     * serviceId has no default but follows defaulted parameters, so a caller that skips subject,
     * description or icon must pass serviceId as a named argument. The callback can still be given
     * as a trailing lambda.
     */
    fun update(
        subject: String? = null,
        description: String? = null,
        icon: String? = null,
        serviceId: String,
        callback: (Boolean?, Throwable?) -> Unit,
    )

    fun getOperationSet(): OperationSetFacade?

    fun getRoom(): M800Room?
}
