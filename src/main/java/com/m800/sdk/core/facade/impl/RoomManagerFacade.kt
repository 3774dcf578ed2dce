/*
 * Declares the entry point for finding, creating and listing rooms, returning RoomFacade objects.
 * Most lookups report through a callback of result and Throwable. getRoomParallel is a suspend
 * function, while getRoomTypeByRoomId and createInquiryDummyRoom return directly. Listener
 * registration comes in register and unregister pairs for three kinds of events.
 */
package com.m800.sdk.core.facade.impl

import com.m800.sdk.core.facade.ChatNotificationListenerFacade
import com.m800.sdk.core.facade.ConferenceListenerFacade
import com.m800.sdk.core.facade.RoomsListenerFacade
import com.m800.sdk.core.facade.UserFacade
import com.m800.sdk.core.room.LiveConnectRoomType

interface RoomManagerFacade {
    /**
     * Must be called from a coroutine or another suspend function. Unlike the callback methods, it
     * returns the page, limited by offset and limit, as its result.
     */
    suspend fun getRoomParallel(
        user: UserFacade,
        offset: Int,
        limit: Int,
        type: Int?,
    ): List<RoomFacade>?

    fun getConferenceOriginRoomIdByRoomId(
        conferenceRoomId: String?,
        callback: (String?, Throwable?) -> Unit,
    )

    fun getRoomById(
        roomId: String,
        callback: (RoomFacade?, Throwable?) -> Unit,
    )

    fun getRoomBySubject(
        subject: String,
        callback: (List<RoomFacade>?, Throwable?) -> Unit,
    )

    /**
     * Returns its answer synchronously, with no callback, and the type is nullable.
     */
    fun getRoomTypeByRoomId(roomId: String): Int?

    fun createGroupRoom(
        subject: String,
        participants: List<String>,
        isPublic: Boolean,
        description: String,
        icon: String,
        callback: (RoomFacade?, Throwable?) -> Unit,
    )

    /**
     * Both eid and number default to null, so a caller supplies whichever identifies the peer,
     * passing the callback by name or as a trailing lambda.
     */
    fun queryOrCreateRoom(
        type: Int,
        eid: String? = null,
        number: String? = null,
        callback: (RoomFacade?, Throwable?) -> Unit,
    )

    fun getPublicRoomListByCustomKey(
        customKey: String?,
        limit: Int,
        offset: Int,
        callback: (List<RoomFacade>?, Throwable?) -> Unit,
    )

    fun getJoinedRoomListByCustomKey(
        eid: String?,
        customKey: String?,
        limit: Int,
        offset: Int,
        callback: (List<RoomFacade>?, Throwable?) -> Unit,
    )

    /**
     * Builds the room synchronously from the given ids and type and may return null.
     */
    fun createInquiryDummyRoom(
        serviceId: String,
        roomId: String,
        roomType: LiveConnectRoomType,
    ): RoomFacade?

    fun registerListener(listener: RoomsListenerFacade)

    /**
     * Takes the same listener object that was passed to registerListener; each register call
     * should be paired with this call.
     */
    fun unRegisterListener(listener: RoomsListenerFacade)

    fun registerChatNotificationListener(listener: ChatNotificationListenerFacade)

    fun unRegisterChatNotificationListener(listener: ChatNotificationListenerFacade)

    fun registerConferenceListener(listener: ConferenceListenerFacade)

    fun unRegisterConferenceListener(listener: ConferenceListenerFacade)
}
