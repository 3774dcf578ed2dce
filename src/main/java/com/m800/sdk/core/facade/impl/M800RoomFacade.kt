/*
 * Wraps an M800Room behind the RoomFacade interface, passing property reads and room actions
 * straight through to the wrapped room. Along the way it converts types: participants and the
 * operation set are wrapped in facade objects, and notification preferences are matched by their
 * value between the LiveConnect and M800 enums, falling back to ALL. The getCursor and getHistory
 * methods reshape the asynchronous results from the room. Parceling writes only the wrapped room,
 * and CREATOR rebuilds it through M800RoomImpl.
 */
package com.m800.sdk.core.facade.impl

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.M800SortType
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.error.wrapApiErrorException
import com.m800.sdk.core.facade.OperationSetFacade
import com.m800.sdk.core.facade.ParticipantFacade
import com.m800.sdk.core.room.LiveConnectRoomNotificationPreference
import com.m800.sdk.core.room.M800InternalRoom
import com.m800.sdk.core.room.M800Room
import com.m800.sdk.core.room.M800RoomCursor
import com.m800.sdk.core.room.M800RoomImpl
import com.m800.sdk.core.room.M800RoomNotificationPreference
import com.m800.sdk.core.room.history.M800History
import com.m800.sdk.core.room.history.M800HistoryType
import com.m800.sdk.core.util.MessageUtil
import java.util.Date

class M800RoomFacade(private val room: M800Room) : RoomFacade {
  override fun describeContents() = 0

  /**
   * The wrapped room writes its own parcel data, and createFromParcel reads it back with
   * M800RoomImpl, so whatever room is wrapped must write a layout that M800RoomImpl can read.
   */
  override fun writeToParcel(dest: Parcel?, flags: Int) {
    room.writeToParcel(dest, flags)
  }

  override fun getRoom(): M800Room {
    return room
  }

  override fun isActive(): Boolean {
    return room.isActive
  }

  override fun isParticipated(): Boolean {
    return room.isParticipated
  }

  override fun getId(): String? {
    return room.id
  }

  override fun getCreator(): String? {
    return room.creator
  }

  override fun getType(): Int {
    return room.type
  }

  override fun isPublic(): Boolean {
    return room.isPublic
  }

  override fun getSubject(): String? {
    return room.subject
  }

  override fun getIcon(): Uri? {
    return room.icon
  }

  override fun getCustomData(): MutableMap<String, Any>? {
    return room.customData
  }

  override fun getDescription(): String? {
    return room.description
  }

  override fun getOwner(): String? {
    return room.owner
  }

  /**
   * Each call builds a new list of new M800ParticipantFacade wrappers, so adding to or removing
   * from the returned list leaves the room's participants unchanged.
   */
  override fun getParticipants(): MutableList<ParticipantFacade> {
    return room.participants.map { M800ParticipantFacade(it) }.toMutableList()
  }

  override fun getLastCallMessage() = room.lastCallMessage

  override fun getLastMessage() = room.lastMessage

  override fun getCreatedTime() = room.createdTime

  override fun getUpdatedTime() = room.updatedTime

  override fun getUnreadCount() = room.unreadCount

  /**
   * The M800 preference is matched to the LiveConnect enum by its value; a value with no
   * LiveConnect counterpart is reported as ALL.
   */
  override fun getNotificationPreference(): LiveConnectRoomNotificationPreference {
    return LiveConnectRoomNotificationPreference.getByValue(
        room.notificationPreference.value) ?: LiveConnectRoomNotificationPreference.ALL
  }

  override fun isDummy() = room.isDummy

  /**
   * The wrapped room must be an M800InternalRoom here; any other M800Room makes the cast throw
   * ClassCastException.
   */
  override fun setUnreadCount(count: Int) {
    (room as M800InternalRoom).unreadCount = count
  }

  override fun getMentioned(): Boolean {
    return room.mentioned
  }

  override fun getBackgroundImage(): Uri? {
    return room.backgroundImage
  }

  /**
   * A room without an operation set gives null rather than an empty facade.
   */
  override fun getOperationSet(): OperationSetFacade? {
    return room.operationSet?.let { M800OperationSetFacade(it) }
  }

  override fun getCustomKey(): String {
    return room.customKey
  }

  override fun deleteConversation(serviceId: String, callback: (Boolean?, Throwable?) -> Unit) {
    room.deleteConversation(serviceId, callback)
  }

  override fun getCursor(callback: (M800RoomCursor?, Throwable?) -> Unit) {
    // Precedence is error first, then cursor; if the room returns neither, the caller gets
    // INVALID_DATA so it never sees two nulls.
    room.getCursor {
      cursor, e ->
      e?.run {
        callback.invoke(null, this)
      } ?: cursor?.run {
        callback.invoke(this, null)
      } ?: run {
        callback.invoke(null, M800ApiErrorException(M800Error.INVALID_DATA))
      }
    }
  }

  override fun getHistory(types: Set<String>?, order: String?, startTime: Date?, endTime: Date, limit: Int?, callback: (List<M800History>?, Throwable?) -> Unit) {
    var localTypes: Set<M800HistoryType>? = null
    try {
      types?.run {
        // Every type string must map to an M800HistoryType; for example, {"text", "bogus"} stops
        // at "bogus" with INVALID_DATA "Unknown type bogus", and the room is never queried. Null
        // types stay null, so no type set is passed to the room.
        localTypes = types.map { (M800HistoryType.fromValue(it) ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "Unknown type $it")) }.toSet()
      }
    } catch (e: M800ApiErrorException) {
      callback.invoke(null, e)
      return
    }
    // A null order is passed on as null; otherwise the string is converted with
    // M800SortType.fromValue.
    room.getHistory(localTypes, order?.run {
      M800SortType.fromValue(this)
    }, startTime, endTime, null, null, limit) { m800History, throwable: Throwable? ->
      run {
        // Only the two message-overflow errors keep the history result, paired with the matching
        // LiveConnect error that wraps the original. Any other mapped error, or one MessageUtil
        // cannot map, yields a null result and the raw throwable.
        throwable?.run {
          // Message overflow errors are reported as LiveConnect errors together with the result
          MessageUtil.getM800Error(this)?.let { m800Error ->
            callback.invoke(m800History, when (m800Error) {
              M800Error.MESSAGE_OVERFLOW_PLAN -> {
                 wrapApiErrorException(LiveConnectError.MESSAGE_OVERFLOW_PLAN, this)
              }
              M800Error.MESSAGE_OVERFLOW_RETAINED -> {
                wrapApiErrorException(LiveConnectError.MESSAGE_OVERFLOW_RETAINED, this)
              }
              else -> {
                // This invokes the callback and returns from the lambda before the outer invoke
                // runs, so the callback still fires exactly once.
                callback.invoke(null, this)
                return@getHistory
              }
            })
            return@getHistory
          } ?: run {
            callback.invoke(null, this)
            return@getHistory
          }
        }
        // Reached only when there was no error, so this passes the history with a null throwable.
        callback.invoke(m800History, throwable)
        return@getHistory
      }
    }
  }

  override fun invite(eids: MutableList<String>, serviceId: String, callback: (Boolean?, Throwable?) -> Unit) {
    room.invite(eids, serviceId, callback)
  }

  override fun join(callback: (Boolean?, Throwable?) -> Unit) {
    room.join(callback)
  }

  override fun kick(eid: String, serviceId: String, callback: (Boolean?, Throwable?) -> Unit) {
    room.kick(eid, serviceId, callback)
  }

  override fun leave(serviceId: String, callback: (Boolean?, Throwable?) -> Unit) {
    room.leave(serviceId, callback)
  }

  override fun setSpaceOwner(ownerId: String, serviceId: String, callback: (Boolean?, Throwable?) -> Unit) {
    room.setSpaceOwner(ownerId, serviceId, callback)
  }

  override fun update(subject: String?,
      description: String?,
      icon: String?,
      serviceId: String,
      callback: (Boolean?, Throwable?) -> Unit) {
    room.update(subject, description, icon, serviceId, callback)
  }

  override fun updateNotificationPreference(preference: LiveConnectRoomNotificationPreference, callback: (Boolean?, Throwable?) -> Unit) {
    // This is the reverse of getNotificationPreference: the value is matched to the M800 enum, and
    // an unmatched value is sent as ALL.
    room.updateNotificationPreference(
        M800RoomNotificationPreference.getByValue(preference.value) ?: M800RoomNotificationPreference.ALL, callback)
  }

  companion object CREATOR : Parcelable.Creator<M800RoomFacade> {
    override fun createFromParcel(source: Parcel): M800RoomFacade {
      return M800RoomFacade(M800RoomImpl.createFromParcel(source))
    }

    override fun newArray(size: Int): Array<M800RoomFacade?> {
      return arrayOfNulls(size)
    }
  }
}
