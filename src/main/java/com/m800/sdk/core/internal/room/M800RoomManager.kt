/*
 * Declares the room API: looking up rooms by id, subject, custom key or page, creating group
 * rooms, and adding or removing listeners for room, call history, chat notification, scheduled
 * conference and conference events. Every lookup except getRoomTypeByRoomId answers through a
 * callback taking a nullable result and a nullable Throwable. Each register or subscribe method
 * has a matching removal method taking the same listener type.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.auth.CinnoxUser
import com.m800.sdk.core.internal.M800SortType

interface M800RoomManager {
    /**
     * Subscriptions pair a room id with a listener, and unsubscribing takes the same pair.
     */
    fun subscribeConferenceEvent(roomId: String, listener: M800ConferenceEventListener)
    fun unsubscribeConferenceEvent(roomId: String, listener: M800ConferenceEventListener)

    /**
     * Paged by limit and offset, so the second page of 10 is limit 10, offset 10.
     */
    fun getJoinedRoomListByCustomKey(
        eid: String,
        customKey: String,
        limit: Int,
        offset: Int,
        callback: (List<M800Room>?, Throwable?) -> Unit
    )

    fun getPublicRoomListByCustomKey(
        customKey: String,
        limit: Int,
        offset: Int,
        callback: (List<M800Room>?, Throwable?) -> Unit
    )

    fun getConferenceOriginRoomIdByRoomId(
        conferenceRoomId: String,
        callback: (String?, Throwable?) -> Unit
    )

    fun registerListener(listener: M800RoomsListener)
    fun unRegisterListener(listener: M800RoomsListener)

    /**
     * Returns directly rather than through a callback, and the result is nullable.
     */
    fun getRoomTypeByRoomId(roomId: String): M800RoomType?

    fun getRoomById(roomId: String, callback: (M800Room?, Throwable?) -> Unit)

    fun getRoomBySubject(subject: String, callback: (List<M800Room>?, Throwable?) -> Unit)

    /**
     * With only a callback passed, this requests DESCENDING order, offset 0, limit 20 and no type
     * filter.
     */
    fun getRoom(
        user: CinnoxUser,
        order: M800SortType = M800SortType.DESCENDING,
        offset: Int = 0,
        limit: Int = 20,
        type: Int? = null,
        callback: (List<M800Room>?, Throwable?) -> Unit
    )

    /**
     * Same defaults as the overload above, without a CinnoxUser.
     */
    fun getRoom(
        order: M800SortType = M800SortType.DESCENDING,
        offset: Int = 0,
        limit: Int = 20,
        type: Int? = null,
        callback: (List<M800Room>?, Throwable?) -> Unit
    )

    fun getRoomByCustomKey(customKey: String, callback: (M800Room?, Throwable?) -> Unit)

    fun createGroupRoom(
        subject: String,
        participants: List<String>,
        isPublic: Boolean,
        description: String,
        icon: String,
        callback: (M800Room?, Throwable?) -> Unit
    )

    fun registerCallHistoryListener(listener: M800CallHistoryListener)
    fun unRegisterCallHistoryListener(listener: M800CallHistoryListener)

    fun registerChatNotificationListener(listener: M800ChatNotificationListener)
    fun unRegisterChatNotificationListener(listener: M800ChatNotificationListener)

    fun registerScheduleConferenceListener(listener: M800ScheduleConferenceListener)
    fun unRegisterScheduleConferenceListener(listener: M800ScheduleConferenceListener)

    fun registerConferenceNotificationListener(listener: M800ConferenceNotificationListener)
    fun unRegisterConferenceNotificationListener(listener: M800ConferenceNotificationListener)
}
