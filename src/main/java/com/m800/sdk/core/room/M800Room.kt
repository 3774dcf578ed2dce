package com.m800.sdk.core.room

import android.net.Uri
import android.os.Parcelable
import com.m800.sdk.core.M800SortType
import com.m800.sdk.core.room.history.M800CallHistory
import com.m800.sdk.core.room.history.M800History
import com.m800.sdk.core.room.history.M800HistoryType
import java.util.Date

/**
 * Represents a room for a chat or call.
 */
interface M800Room : Parcelable {
    /**
     * ID of the room which can be used to join the room.
     */
    val id: String?

    /**
     * Subject of the room, generally the name of the room.
     */
    val subject: String?

    /**
     * Description of the room
     */
    val description: String?

    /**
     * The owner of the room
     */
    val owner: String?

    /**
     * List of participants already in the room
     */
    val participants: List<M800Participant>?

    /**
     * The time when the room is created
     */
    val createdTime: Date?

    /**
     * The time when the room gets updated
     */
    val updatedTime: Date?

    /**
     * Whether the room is publicly accessible or not.
     */
    val isPublic: Boolean

    /**
     * Whether the user has joined the room or not.
     */
    val isParticipated: Boolean

    /**
     * Whether the room is active or not.
     */
    val isActive: Boolean

    /**
     * Notification preference of the room
     */
    val notificationPreference: M800RoomNotificationPreference?

    /**
     * Total unread message count in the room for the user
     */
    val unreadCount: Int

    /**
     * Whether the user is mentioned in the room
     */
    val mentioned: Boolean

    /**
     * Last message of the room
     */
    val lastMessage: M800History?

    /**
     * Last call message of the room
     */
    val lastCallMessage: M800CallHistory?

    /**
     * URI of the icon image
     */
    val icon: Uri?

    /**
     * URI of the background image
     */
    val backgroundImage: Uri?

    /**
     * The creator eid who created this room.
     */
    val creator: String?

    /**
     * The possible operations set that can be performed on this room
     */
    val operationSet: M800OperationSet?

    /**
     * If the room is a dummy one.
     */
    val isDummy: Boolean

    /**
     * The custom data which contain any Object data as values.
     */
    val customData: Map<String, Any?>?

    /**
     * Return the aggregation key of the call history summary message
     * between the current user and the current room.
     *
     * @return The key string.
     */
    val customKey: String?

    /**
     * The type of the room.
     */
    val type: Int

    /**
     * Get typed cursor of the current chat room.
     * @param [callback] Asynchronous callback function that will be called
     *                   after typed cursor of room is loaded.
     *                   An [M800RoomCursor] object is passed in as the 1st parameter of the
     *                   callback function if the operation is successfully done; otherwise,
     *                   a Throwable instance is passed in as the 2nd parameter to indicate
     *                   what goes wrong.
     */
    fun getCursor(callback: (M800RoomCursor?, Throwable?) -> Unit)


    /**
     * Update notification preference of the room.
     * @param [preference] Notification preference.
     * @param [callback] Asynchronous callback function that will be called
     *                   after notification preference of the room is updated.
     */
    fun updateNotificationPreference(preference: M800RoomNotificationPreference,
                                     callback: (Boolean?, Throwable?) -> Unit)

    /**
     * Update information of the room.
     * @param [subject]     New name to be set.
     * @param [description] New description to be set.
     * @param [icon]        New icon to be set.
     * @param [serviceId]   Service ID
     * @param [callback]    Asynchronous callback function that will be called after the room is updated.
     */
    fun update(subject: String? = null,
               description: String? = null,
               icon: String? = null,
               serviceId: String,
               callback: (Boolean?, Throwable?) -> Unit)

    /**
     * Joins current room.
     * @param [callback] Asynchronous callback function that will be called after the join event is called.
     */
    fun join(callback: (Boolean?, Throwable?) -> Unit)

    /**
     * Leave current room.
     * @param [serviceId] Service ID
     * @param [callback]  Asynchronous callback function that will be called after the leave event is called.
     */
    fun leave(serviceId: String, callback: (Boolean?, Throwable?) -> Unit)

    /**
     * Deletes current room.
     * @param [serviceId] Service ID
     * @param [callback]  Asynchronous callback function that will be called after the delete event is called.
     */
    fun deleteConversation(serviceId: String, callback: (Boolean?, Throwable?) -> Unit)

    /**
     * Invites other users to a room.
     * @param [eids]      List of the user `eid`'s to be invited.
     * @param [serviceId] Service ID
     * @param [callback]  Asynchronous callback function that will be called after the invite event is called.
     */
    fun invite(eids: List<String>, serviceId: String, callback: (Boolean?, Throwable?) -> Unit)

    /**
     * Makes the given user the new space owner.
     * @param [ownerId]   The user `eid` to be the new space owner.
     * @param [serviceId] Service ID
     * @param [callback]  Asynchronous callback function that will be called after the owner transfer event is called.
     */
    fun setSpaceOwner(ownerId: String, serviceId: String, callback: (Boolean?, Throwable?) -> Unit)

    /**
     * Kicks other users from the room.
     * @param [eid]       User `eid` to be kicked.
     * @param [serviceId] Service ID
     * @param [callback]  Asynchronous callback function that will be called after the kick event is called.
     */
    fun kick(eid: String, serviceId: String, callback: (Boolean?, Throwable?) -> Unit)

    /**
     * Returns a list of history messages.
     *
     * @param type Filter the result based on the message type.
     * @param order Filter the result based on the order of the messages.
     * @param startTime Filter the result based on the time of the messages.
     * @param endTime Filter the result based on the time of the messages.
     * @param msgFileType Filter the result based on the file type of the messages.
     * @param msgContentType Filter the result based on the content type of the messages.
     * @param limit The maximum number of history list to return.
     * @param callback Callback Asynchronous callback function that will be called
     * after history list is loaded.
     * A `List` object is passed in as the 1st parameter of the callback function
     * if the operation is successfully done; otherwise, a Throwable instance is passed in as
     * the 2nd parameter to indicate what goes wrong.
     */
    fun getHistory(type: Set<M800HistoryType>? = null,
                   order: M800SortType? = null,
                   startTime: Date? = null,
                   endTime: Date? = null,
                   msgFileType: String? = null,
                   msgContentType: String? = null,
                   limit: Int? = null,
                   callback: (List<M800History>?, Throwable?) -> Unit)

    /**
     * Gets the number of pinned messages in the room.
     *
     * @param callback Asynchronous callback function that will be called after the count is loaded.
     * A Int object is passed in as the 1st parameter of the callback function
     * if the operation is successfully done; otherwise, a Throwable instance is passed in as
     * the 2nd parameter. to indicate what goes wrong.
     */
    fun getPinnedMessagesCount(callback: (Int?,Throwable?) -> Unit)

    /**
     * Gets the pinned messages of the room.
     *
     * @param callback Asynchronous callback function that will be called after pinned messages are loaded.
     */
    fun getPinnedMessages(callback: (List<M800History>?, Throwable?) -> Unit)
}
