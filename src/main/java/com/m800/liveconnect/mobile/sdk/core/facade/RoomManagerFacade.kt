/*
 * Declares room lookup and creation, paged room lists, and listener registration for room,
 * conference and chat-notification events. Lookups by id, subject or custom key report through
 * callbacks. getRoomParallel is suspend, and createInquiryDummyRoom and getRoomTypeByRoomId return
 * synchronously.
 */
package com.m800.liveconnect.mobile.sdk.core.facade

import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoomType

interface RoomManagerFacade {
    /**
     * The room type is an Int. eid and number both default to null, so callers choose which
     * identifier to pass.
     */
    fun queryOrCreateRoom(type: Int, eid: String? = null, number: String? = null, callback: (RoomFacade?, Throwable?) -> Unit)
    fun getRoomById(roomId: String, callback: (RoomFacade?, Throwable?) -> Unit)
    fun getRoomBySubject(subject: String, callback: (rooms: List<RoomFacade>?, err: Throwable?) -> Unit)
    /**
     * Pages with offset and limit. A null type leaves the type unfiltered at this level.
     */
    suspend fun getRoomParallel(user: UserFacade, offset: Int, limit: Int, type: Int?): List<RoomFacade>
    /**
     * Returns immediately and may return null. It takes a LiveConnectRoomType instead of the Int
     * type used elsewhere.
     */
    fun createInquiryDummyRoom(serviceId: String, roomId: String, roomType: LiveConnectRoomType): RoomFacade?
    fun getRoomTypeByRoomId(roomId: String): Int?
    fun registerListener(listener: RoomsListenerFacade)
    fun unRegisterListener(listener: RoomsListenerFacade)
    fun registerConferenceListener(listener: ConferenceListenerFacade)
    fun unRegisterConferenceListener(listener: ConferenceListenerFacade)
    fun registerChatNotificationListener(listener: ChatNotificationListenerFacade)
    fun unRegisterChatNotificationListener(listener: ChatNotificationListenerFacade)
    /**
     * Needs the member eid, unlike the public variant below. Note that limit comes before offset,
     * the reverse of getRoomParallel.
     */
    fun getJoinedRoomListByCustomKey(
        eid: String,
        customKey: String,
        limit: Int,
        offset: Int,
        callback: (roomList: List<RoomFacade>?, error: Throwable?) -> Unit
    )
    fun getPublicRoomListByCustomKey(
        customKey: String,
        limit: Int,
        offset: Int,
        callback: (roomList: List<RoomFacade>?, error: Throwable?) -> Unit
    )
    /**
     * Every argument, including description and icon, is required and non-null.
     */
    fun createGroupRoom(
        subject: String,
        participants: List<String>,
        isPublic: Boolean,
        description: String,
        icon: String,
        callback: (roomFacade: RoomFacade?, error: Throwable?) -> Unit
    )
    /**
     * Maps a conference room id back to a room id through the callback.
     */
    fun getConferenceOriginRoomIdByRoomId(conferenceRoomId: String, callback: (roomId: String?, error: Throwable?) -> Unit)
}
