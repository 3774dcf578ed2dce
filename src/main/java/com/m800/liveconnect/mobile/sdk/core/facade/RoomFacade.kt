/*
 * Declares a Parcelable room handle: read-only details, membership actions and history access.
 * Membership changes such as invite, update, leave, kick and setSpaceOwner take a serviceId and
 * report through a success/error callback. History can be read with a callback through getHistory
 * or in a coroutine through getHistoryParallel.
 */
package com.m800.liveconnect.mobile.sdk.core.facade

import android.net.Uri
import android.os.Parcelable
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoomNotificationPreference
import com.m800.sdk.core.room.M800Room
import java.util.Date

interface RoomFacade : Parcelable {
    /**
     * Exposes the underlying M800Room, which may be null.
     */
    fun getRoom(): M800Room?
    fun getDescription(): String?
    fun getId(): String?
    fun getLastCallMessage(): CallHistoryFacade?
    fun getSubject(): String?
    fun getType(): Int
    fun getParticipants(): List<ParticipantFacade>?
    fun deleteConversation(serviceId: String, callback: (success: Boolean?, err: Throwable?) -> Unit)
    fun getMentioned(): Boolean
    fun invite(eids: List<String>, serviceId: String, callback: (success: Boolean?, err: Throwable?) -> Unit)
    /**
     * subject, description and icon default to null, but serviceId and callback do not. A caller
     * who skips any of the first three must name serviceId.
     */
    fun update(subject: String? = null, description: String? = null, icon: String? = null, serviceId: String, callback: (success: Boolean?, err: Throwable?) -> Unit)
    fun leave(serviceId: String, callback: (success: Boolean?, err: Throwable?) -> Unit)
    fun getNotificationPreference(): LiveConnectRoomNotificationPreference?
    fun updateNotificationPreference(preference: LiveConnectRoomNotificationPreference, callback: (success: Boolean?, err: Throwable?) -> Unit)
    fun isParticipated(): Boolean
    fun kick(eid: String, serviceId: String, callback: (success: Boolean?, err: Throwable?) -> Unit)
    fun getOwner(): String?
    fun getCreator(): String?
    fun getIcon(): Uri?
    fun getCustomKey(): String?
    fun getCustomData(): Map<String, Any?>?
    fun getCreatedTime(): Date?
    fun getUpdatedTime(): Date?
    fun getUnreadCount(): Int
    fun isPublic(): Boolean
    fun isActive(): Boolean
    fun isDummy(): Boolean
    /**
     * The only plain setter here: it changes the unread count without a callback.
     */
    fun setUnreadCount(count: Int)
    fun join(callback: (success: Boolean?, err: Throwable?) -> Unit)
    fun getCursor(callback: (cursor: RoomCursorFacade?, err: Throwable?) -> Unit)
    /**
     * The endTime default Date() is evaluated on each call, so omitting it means "now" at call
     * time. With limit left null, no limit value is passed.
     */
    fun getHistory(types: Set<String>? = null, order: String? = null, startTime: Date? = null, endTime: Date = Date(), limit: Int? = null, callback: (roomHistoryFacadeList: List<HistoryFacade>?, err: Throwable?) -> Unit)
    /**
     * Same filters and defaults as getHistory, but the list is returned directly from a suspend
     * call.
     */
    suspend fun getHistoryParallel(types: Set<String>? = null, order: String? = null, startTime: Date? = null, endTime: Date = Date(), limit: Int? = null): List<HistoryFacade>
    fun getLastMessage(): HistoryFacade?
    fun getOperationSet(): OperationSetFacade?
    fun getBackgroundImage(): Uri?
    fun setSpaceOwner(ownerId: String, serviceId: String, callback: (success: Boolean?, err: Throwable?) -> Unit)
}
