/*
 * Wraps an M800Room so the rest of the SDK sees it through the RoomFacade interface, reading every
 * property from the wrapped room on each access instead of caching it. Nested SDK objects such as
 * history entries, operation sets, participants and cursors are rewrapped into their matching
 * facade classes. Notification preferences are translated between the two enum types by their
 * shared value. History queries turn string type and order names into SDK enums before calling the
 * room, then convert the results and selected errors into LiveConnect forms. Parceling writes the
 * wrapped room's data, so a facade restored from a parcel always holds an M800RoomImpl.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.m800.liveconnect.mobile.sdk.core.facade.CallHistoryFacade
import com.m800.liveconnect.mobile.sdk.core.facade.HistoryFacade
import com.m800.liveconnect.mobile.sdk.core.facade.OperationSetFacade
import com.m800.liveconnect.mobile.sdk.core.facade.ParticipantFacade
import com.m800.liveconnect.mobile.sdk.core.facade.RoomCursorFacade
import com.m800.liveconnect.mobile.sdk.core.facade.RoomFacade
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.error.wrapApiErrorException
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoomNotificationPreference
import com.m800.sdk.core.M800SortType
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.room.M800InternalRoom
import com.m800.sdk.core.room.M800Room
import com.m800.sdk.core.room.M800RoomImpl
import com.m800.sdk.core.room.M800RoomNotificationPreference
import com.m800.sdk.core.room.history.M800CallHistory
import com.m800.sdk.core.room.history.M800HistoryType
import com.m800.sdk.core.room.history.M800IMHistory
import com.m800.sdk.core.room.history.M800SmsHistory
import com.m800.sdk.core.room.history.M800SystemHistory
import com.m800.sdk.message.internal.util.MessageUtil
import java.util.Date

/**
 * The room is the only state. Every mutating call forwards to it with the caller's callback
 * unchanged, so argument checks and callback behaviour belong to the room.
 */
class M800RoomFacade(
    override val room: M800Room
): RoomFacade {

    override val id: String
        get() = room.id

    override val owner: String
        get() = room.owner

    override val creator: String
        get() = room.creator

    override fun update(
        subject: String?,
        description: String?,
        icon: String?,
        serviceId: String,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        room.update(subject, description, icon, serviceId, callback)
    }

    override val subject: String
        get() = room.subject

    override val description: String
        get() = room.description

    override val icon: Uri
        get() = room.icon

    override val createdTime: Date
        get() = room.createdTime

    override val updatedTime: Date
        get() = room.updatedTime

    override val customKey: String
        get() = room.customKey

    override val customData: Map<String, Any>
        get() = room.customData

    override val unreadCount: Int
        get() = room.unreadCount

    override val lastMessage: HistoryFacade?
        get() {
            // Only the four listed history subclasses are recognised. A last message of any other
            // class yields null, the same as a room with no last message.
            return room.lastMessage?.let { history ->
                when (history) {
                    is M800SystemHistory -> M800SystemHistoryFacade(history)
                    is M800CallHistory -> M800CallHistoryFacade(history)
                    is M800IMHistory -> M800IMHistoryFacade(history)
                    is M800SmsHistory -> M800SmsHistoryFacade(history)
                    else -> null
                }
            }
        }

    override val lastCallMessage: CallHistoryFacade?
        get() {
            return room.lastCallMessage?.let {
                M800CallHistoryFacade(it)
            }
        }

    /**
     * Null when the room has no operation set; otherwise a new wrapper is built on each read.
     */
    override val operationSet: OperationSetFacade?
        get() = room.operationSet?.let {
            M800OperationSetFacade(it)
        }

    /**
     * Builds a new list of new wrappers on every access, so identity comparisons between two reads
     * will not match.
     */
    override val participants: List<ParticipantFacade>
        get() = room.participants.map {
            M800ParticipantFacade(it)
        }

    override val isPublic: Boolean
        get() = room.isPublic

    override val isParticipated: Boolean
        get() = room.isParticipated

    override val isActive: Boolean
        get() = room.isActive

    override val type: Int
        get() = room.type

    override val backgroundImage: Uri
        get() = room.backgroundImage

    override fun leave(serviceId: String,
              callback: (Boolean?, Throwable?) -> Unit) {
        room.leave(serviceId, callback)
    }

    override fun setSpaceOwner(ownerId: String, serviceId: String,
                               callback: (Boolean?, Throwable?) -> Unit) {
        room.setSpaceOwner(ownerId, serviceId, callback)
    }

    /**
     * Failures are reported through the callback rather than thrown. Types, order, startTime and
     * limit may be null to leave them unset.
     */
    override fun getHistory(types: Set<String>?,
                            order: String?,
                            startTime: Date?,
                            endTime: Date,
                            limit: Int?,
                            callback: (List<HistoryFacade>?, Throwable?) -> Unit) {
        // Any unrecognised type string aborts the whole request: the callback gets an INVALID_DATA
        // error and the room is never queried. A null set stays null rather than becoming empty.
        val mappedTypes = try {
            types?.map {
                M800HistoryType.fromValue(it) ?: throw M800ApiErrorException(
                    M800Error.INVALID_DATA, "Unknown type $it"
                )
            }?.toSet()
        } catch (e: M800ApiErrorException) {
            callback(null, e)
            return
        }
        val mappedSort = order?.let { M800SortType.fromValue(it) }
        room.getHistory(
            mappedTypes, mappedSort, startTime, endTime,
            null, null, limit
        ) { historyList, error ->
            // Message overflow errors are wrapped and delivered together with the result list
            val exception = if (error == null) null else when (MessageUtil.getM800Error(error)) {
                // Errors that carry no M800 error code are passed through untouched, with no
                // result list.
                null -> {
                    callback(null, error)
                    return@getHistory
                }
                // The two overflow codes are not fatal. Their wrapped exception is kept and handed
                // to the callback alongside the list the room returned, so a caller can receive
                // both data and an error.
                M800Error.MESSAGE_OVERFLOW_PLAN -> {
                    wrapApiErrorException(LiveConnectError.MESSAGE_OVERFLOW_PLAN, error)
                }
                M800Error.MESSAGE_OVERFLOW_RETAINED -> {
                    wrapApiErrorException(LiveConnectError.MESSAGE_OVERFLOW_RETAINED, error)
                }
                else -> {
                    // Every other coded error ends the request with the raw error and no list.
                    callback(null, error)
                    return@getHistory
                }
            }
            // Entries of unrecognised classes are dropped, so the delivered list can be shorter
            // than the room's. For example, five returned entries where one has an unknown class
            // deliver four.
            historyList?.mapNotNull { history ->
                when (history) {
                    is M800CallHistory -> M800CallHistoryFacade(history)
                    is M800IMHistory -> M800IMHistoryFacade(history)
                    is M800SystemHistory -> M800SystemHistoryFacade(history)
                    is M800SmsHistory -> M800SmsHistoryFacade(history)
                    else -> null
                }
            }?.let {
                callback(it, exception)
            }
        }
    }

    /**
     * Unlike getHistory, problems surface as exceptions thrown from the suspending call instead of
     * through a callback, and endTime may be null here.
     */
    override suspend fun getHistoryParallel(types: Set<String>?,
                            order: String?,
                            startTime: Date?,
                            endTime: Date?,
                            limit: Int?): List<HistoryFacade> {
        val mappedTypes = types?.map {
            M800HistoryType.fromValue(it) ?: throw M800ApiErrorException(
                M800Error.INVALID_DATA, "Unknown type $it")
        }?.toSet()
        val mappedSort = order?.let { M800SortType.fromValue(it) }
        // Requires the wrapped room to be an M800InternalRoom; any other implementation fails here
        // with a ClassCastException.
        return (room as M800InternalRoom).getHistoryParallel(
            mappedTypes, mappedSort, startTime, endTime, limit
        ).map { history ->
            when (history) {
                is M800CallHistory -> M800CallHistoryFacade(history)
                is M800IMHistory -> M800IMHistoryFacade(history)
                is M800SystemHistory -> M800SystemHistoryFacade(history)
                is M800SmsHistory -> M800SmsHistoryFacade(history)
                else -> {
                    // Here an unrecognised history class fails the whole call instead of being
                    // skipped as in getHistory.
                    throw M800ApiErrorException(
                        M800Error.INVALID_DATA, "Unknown history type $history")
                }
            }
        }
    }

    override val isDummy: Boolean
        get() = room.isDummy

    override val mentioned: Boolean
        get() = room.mentioned

    /**
     * Values with no LiveConnect counterpart fall back to ALL rather than failing.
     */
    override val notificationPreference: LiveConnectRoomNotificationPreference
        get() = LiveConnectRoomNotificationPreference.getByValue(
            room.notificationPreference.value) ?: LiveConnectRoomNotificationPreference.ALL

    override fun join(callback: (Boolean?, Throwable?) -> Unit) {
        room.join(callback)
    }

    override fun deleteConversation(serviceId: String, callback: (Boolean?, Throwable?) -> Unit) {
        room.deleteConversation(serviceId, callback)
    }

    override fun updateNotificationPreference(
        preference: LiveConnectRoomNotificationPreference,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        // Uses the same value-based mapping in the other direction, again defaulting to ALL when
        // no M800 preference has the value.
        room.updateNotificationPreference(M800RoomNotificationPreference.getByValue(
            preference.value) ?: M800RoomNotificationPreference.ALL, callback)
    }

    /**
     * The callback receives exactly one call: the error if one is present, otherwise the wrapped
     * cursor, otherwise an INVALID_DATA error when the room reports neither.
     */
    override fun getCursor(callback: (RoomCursorFacade?, Throwable?) -> Unit) {
        room.getCursor { cursor, error ->
            val errorOrResult = if (error != null) {
                callback(null, error)
                error
            } else if (cursor != null) {
                callback(M800RoomCursorFacade(cursor), null)
                cursor
            } else {
                null
            }
            // Reached with null only when both cursor and error were null, since each of the other
            // branches yields a non-null marker.
            if (errorOrResult == null) {
                callback(
                    null,
                    M800ApiErrorException(
                        M800Error.INVALID_DATA
                    )
                )
            }
        }
    }

    override fun invite(
        eids: List<String>,
        serviceId: String,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        room.invite(eids, serviceId, callback)
    }

    override fun kick(eid: String, serviceId: String, callback: (Boolean?, Throwable?) -> Unit) {
        room.kick(eid, serviceId, callback)
    }

    override fun setUnreadCount(count: Int) {
        // Like getHistoryParallel, this needs the room to be an M800InternalRoom and otherwise
        // throws a ClassCastException.
        return (room as M800InternalRoom).setUnreadCount(count)
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are reported.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Delegating to the room makes the parcel layout exactly the room's own. createFromParcel
        // must therefore read it with the matching room creator.
        room.writeToParcel(dest, flags)
    }

    companion object CREATOR: Parcelable.Creator<M800RoomFacade> {
        override fun createFromParcel(source: Parcel): M800RoomFacade {
            // Always rebuilds an M800RoomImpl, whichever M800Room subclass was written.
            return M800RoomFacade(M800RoomImpl.CREATOR.createFromParcel(source))
        }

        override fun newArray(size: Int): Array<M800RoomFacade?> {
            // Returns an array of nulls of the requested size, as the Creator contract expects.
            return arrayOfNulls(size)
        }
    }

}
