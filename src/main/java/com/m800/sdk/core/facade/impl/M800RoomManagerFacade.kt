/*
 * Adapts a room manager to the facade interface by wrapping each room it returns in M800RoomFacade
 * and each listener in a wrapper object that it keeps. Query methods forward their arguments
 * unchanged and convert the result inside the manager's callback, so a null room or list reaches
 * the caller as null. For each listener kind there is a list of wrappers, and the wrapper stored
 * at registration is the same object later handed back to the manager to unregister. Two methods
 * also need the manager to be an M800InternalRoomManager.
 */
package com.m800.sdk.core.facade.impl

import com.m800.sdk.core.auth.M800User
import com.m800.sdk.core.auth.M800UserType
import com.m800.sdk.core.facade.ChatNotificationListenerFacade
import com.m800.sdk.core.facade.ConferenceListenerFacade
import com.m800.sdk.core.facade.RoomsListenerFacade
import com.m800.sdk.core.facade.UserFacade
import com.m800.sdk.core.room.LiveConnectRoomType
import com.m800.sdk.core.room.M800InternalRoomManager
import com.m800.sdk.core.room.M800Room
import com.m800.sdk.core.room.M800RoomManager
import com.m800.sdk.core.room.M800RoomType
import java.util.concurrent.CopyOnWriteArrayList

class M800RoomManagerFacade(private val roomManager: M800RoomManager) : RoomManagerFacade {
    /**
     * Each list holds the wrappers currently registered with the manager, at most one per distinct
     * facade listener; copy-on-write lists can be searched while another thread adds or removes
     * entries.
     */
    private val listeners = CopyOnWriteArrayList<WrapM800RoomsListener>()
    private val conferenceListeners = CopyOnWriteArrayList<WrapM800ConferenceListener>()
    private val chatNotificationListeners = CopyOnWriteArrayList<WrapChatNotificationListener>()

    override fun createGroupRoom(
        subject: String,
        participants: MutableList<String>,
        isPublic: Boolean,
        description: String?,
        icon: String?,
        callback: (roomFacade: RoomFacade?, error: Throwable?) -> Unit,
    ) {
        // The room is wrapped only when it is non-null and the error is passed through as it is,
        // so a failure arrives as (null, error).
        roomManager.createGroupRoom(
            subject,
            participants,
            isPublic,
            description,
            icon
        ) { room: M800Room?, e: Throwable? ->
            callback(room?.let { M800RoomFacade(it) }, e)
        }
    }

    override fun createInquiryDummyRoom(
        serviceId: String,
        roomId: String,
        roomType: LiveConnectRoomType,
    ): RoomFacade {
        // The manager must also be an M800InternalRoomManager, or the cast throws
        // ClassCastException; the live-connect type is mapped through its numeric value, and the
        // !! throws NullPointerException when no room type has that value.
        val dummyRoom = (roomManager as M800InternalRoomManager).createDummyRoom(
            serviceId,
            roomId,
            M800RoomType.getByValue(roomType.value)!!
        )
        return M800RoomFacade(dummyRoom)
    }

    override fun getConferenceOriginRoomIdByRoomId(
        conferenceRoomId: String,
        callback: (String?, Throwable?) -> Unit,
    ) {
        // Pure pass-through: the origin room id and the error reach the caller unchanged.
        roomManager.getConferenceOriginRoomIdByRoomId(conferenceRoomId) { conferenceOriginRoomId: String?, error: Throwable? ->
            callback(
                conferenceOriginRoomId,
                error
            )
        }
    }

    override fun getJoinedRoomListByCustomKey(
        eid: String,
        customKey: String,
        limit: Int,
        offset: Int,
        callback: (List<RoomFacade>?, Throwable?) -> Unit,
    ) {
        // A null list stays null; otherwise each room is wrapped, keeping the order the manager
        // returned.
        roomManager.getJoinedRoomListByCustomKey(
            eid,
            customKey,
            limit,
            offset
        ) { rooms: List<M800Room>?, error: Throwable? ->
            callback(rooms?.map { M800RoomFacade(it) }, error)
        }
    }

    override fun getPublicRoomListByCustomKey(
        customKey: String,
        limit: Int,
        offset: Int,
        callback: (List<RoomFacade>?, Throwable?) -> Unit,
    ) {
        roomManager.getPublicRoomListByCustomKey(
            customKey,
            limit,
            offset
        ) { rooms: List<M800Room>?, error: Throwable? ->
            callback(rooms?.map { M800RoomFacade(it) }, error)
        }
    }

    override fun getRoomById(roomId: String, callback: (RoomFacade?, Throwable?) -> Unit) {
        roomManager.getRoomById(roomId) { room: M800Room?, e: Throwable? ->
            callback(room?.let { M800RoomFacade(it) }, e)
        }
    }

    override fun getRoomBySubject(
        subject: String,
        callback: (List<RoomFacade>?, Throwable?) -> Unit,
    ) {
        roomManager.getRoomBySubject(subject) { rooms: List<M800Room>?, error: Throwable? ->
            callback(rooms?.map { M800RoomFacade(it) }, error)
        }
    }

    /**
     * Suspends until the manager returns; the user is rebuilt from its eId alone with type
     * ANONYMOUS, so whether the facade user is a normal user is not passed on, and the manager
     * must also be an M800InternalRoomManager.
     */
    override suspend fun getRoomParallel(
        user: UserFacade,
        offset: Int,
        limit: Int,
        type: Int?,
    ): List<RoomFacade> {
        // The second parameter is left at its default value.
        return (roomManager as M800InternalRoomManager).getRoomParallel(
            M800User(user.eId, M800UserType.ANONYMOUS),
            offset = offset,
            limit = limit,
            type = type
        ).map { M800RoomFacade(it) }
    }

    override fun getRoomTypeByRoomId(roomId: String): Int? {
        // Gives the numeric value of the room type, or null when the manager returns no type for
        // this room.
        return roomManager.getRoomTypeByRoomId(roomId)?.value
    }

    override fun queryOrCreateRoom(
        type: Int,
        eid: String?,
        number: String?,
        callback: (RoomFacade?, Throwable?) -> Unit,
    ) {
        roomManager.queryOrCreateRoom(type, eid, number) { room: M800Room?, e: Throwable? ->
            callback(room?.let { M800RoomFacade(it) }, e)
        }
    }

    override fun registerChatNotificationListener(listener: ChatNotificationListenerFacade) {
        // A listener already present, compared with == (equals), is ignored, so the manager never
        // receives a second wrapper for it.
        if (chatNotificationListeners.find { it.listener == listener } != null) {
            return
        }
        val wrapChatNotificationListener = WrapChatNotificationListener(listener)
        chatNotificationListeners.add(wrapChatNotificationListener)
        // The manager only ever sees the wrapper, never the facade listener itself.
        roomManager.registerChatNotificationListener(wrapChatNotificationListener)
    }

    override fun registerConferenceListener(listener: ConferenceListenerFacade) {
        // Same duplicate rule as for chat notification listeners.
        if (conferenceListeners.find { it.listener == listener } != null) {
            return
        }
        val wrapM800ConferenceListener = WrapM800ConferenceListener(listener)
        conferenceListeners.add(wrapM800ConferenceListener)
        roomManager.registerConferenceListener(wrapM800ConferenceListener)
    }

    override fun registerListener(listener: RoomsListenerFacade) {
        if (listeners.find { it.listener == listener } != null) {
            return
        }
        val wrapM800RoomsListener = WrapM800RoomsListener(listener)
        listeners.add(wrapM800RoomsListener)
        roomManager.registerListener(wrapM800RoomsListener)
    }

    override fun unRegisterChatNotificationListener(listener: ChatNotificationListenerFacade) {
        // The stored wrapper has to be looked up because it is the object the manager registered;
        // an unknown listener makes this a no-op.
        val foundListener = chatNotificationListeners.find { it.listener == listener }
        if (foundListener != null) {
            chatNotificationListeners.remove(foundListener)
            roomManager.unRegisterChatNotificationListener(foundListener)
        }
    }

    override fun unRegisterConferenceListener(listener: ConferenceListenerFacade) {
        val foundListener = conferenceListeners.find { it.listener == listener }
        if (foundListener != null) {
            conferenceListeners.remove(foundListener)
            roomManager.unRegisterConferenceListener(foundListener)
        }
    }

    override fun unRegisterListener(listener: RoomsListenerFacade) {
        // Same lookup-and-remove rule as for chat notification listeners.
        val foundListener = listeners.find { it.listener == listener }
        if (foundListener != null) {
            listeners.remove(foundListener)
            roomManager.unRegisterListener(foundListener)
        }
    }
}
