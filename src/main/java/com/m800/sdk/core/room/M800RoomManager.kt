package com.m800.sdk.core.room

import android.net.Uri
import com.m800.sdk.core.M800SortType
import com.m800.sdk.core.auth.M800User

/**
 * A manager class responsible for all chat-related functionalities.
 */
interface M800RoomManager {

    /**
     * A method to create a chat room.
     *
     * @param subject Subject of the room, often presented on the topic bar.
     * @param customKey Custom key is optional and used to map the room with a customer-owned resource.
     * @param icon A square-sized icon image of the room.
     * @param backgroundImage A background image of the room.
     * @param type Type of room
     * @param callback Receives the new [M800Room] object when request is completed, otherwise an error
     */
    fun createRoom(subject: String, customKey: String? = null, icon: Uri? = null, backgroundImage: Uri? = null, type: Int = 0, callback: (M800Room?, Throwable?) -> Unit)

    /**
     * Creates a group chat room.
     * @param subject Subject of the room, often presented on the topic bar
     * @param participants List of participant IDs to be invited into the chat room
     * @param isPublic Create a public room
     * @param description Description
     * @param icon A square-sized icon image of the room
     * @param callback A [M800RoomCallback] callback with new [M800Room] object when request is completed, otherwise an error
     */
    fun createGroupRoom(subject: String?, participants: MutableList<String>?, isPublic: Boolean, description: String?, icon: String?, callback: M800RoomCallback?)
    /**
     * Unlike the other lookups, this returns synchronously rather than through a callback. The
     * return type is non-null, so a null or unknown roomId still has to produce some M800RoomType
     * value.
     */
    fun getRoomTypeByRoomId(roomId: String?): M800RoomType

    /**
     * Queries a chat room of the given type, creating it if needed.
     * @param type Type of room
     * @param eid user eid
     * @param number user number
     * @param callback Receives the [M800Room] object when request is completed, otherwise an error
     */
    fun queryOrCreateRoom(
        type: Int = 0,
        eid: String?,
        number: String?,

        callback: (M800Room?, Throwable?) -> Unit,
    )

    /**
     * Get a chat room by given room ID
     * @param roomId Room id
     * @param callback callback A [M800RoomCallback] with [M800Room] object when request is completed. Otherwise a [M800ApiErrorException]
     */
    fun getRoomById(roomId: String?, callback: M800RoomCallback?)

    //region paging api

    /**
     * get room with specific query condition
     *
     * @param order sort order
     * @param offset Optional offset
     * @param limit Optional query limit
     * @param type Optional room type
     * @param callback Receives a list of [M800Room] or an error
     */
    fun getRoom(order: M800SortType = M800SortType.DESCENDING, offset: Int = 0, limit: Int = 20, type: Int? = null, callback: (List<M800Room>?, Throwable?) -> Unit)

    /**
     * get rooms of the given user
     *
     * @param user user
     * @param order sort order
     * @param offset Optional offset
     * @param limit Optional query limit
     * @param type Optional room type
     * @param callback Receives a list of [M800Room] or an error
     */
    fun getRoom(user: M800User, order: M800SortType = M800SortType.DESCENDING, offset: Int = 0, limit: Int = 20, type: Int? = null, callback: (List<M800Room>?, Throwable?) -> Unit)


    /**
     * get joined rooms by custom keys
     * @param eid user eid
     * @param customKey custom key
     * @param limit query limit
     * @param offset offset
     * @param callback Receives a list of [M800Room] or an error
     */
    fun getJoinedRoomListByCustomKey(eid: String?, customKey: String?, limit: Int, offset: Int, callback: (List<M800Room>?, Throwable?) -> Unit)

    /**
     * get public rooms by custom keys
     * @param customKey custom key
     * @param limit query limit
     * @param offset offset
     * @param callback Receives a list of [M800Room] or an error
     */
    fun getPublicRoomListByCustomKey(customKey: String?, limit: Int, offset: Int, callback: (List<M800Room>?, Throwable?) -> Unit)

    //endregion

    /**
     * Given conference room ID to find linked origin room Id
     * @param conferenceRoomId conference room ID
     * @param callback Receives the origin room ID or an error
     */
    fun getConferenceOriginRoomIdByRoomId(conferenceRoomId: String?, callback: ((String?, Throwable?) -> Unit)?)

    /**
     * Get a room by given room custom key
     * @param customKey custom key
     * @param callback A [M800LoadRoomCallback] with [M800Room] object when request is completed, otherwise an error
     */
    fun getRoomByCustomKey(customKey: String?, callback: M800LoadRoomCallback?)

    /**
     * Get rooms by given subject
     * @param subject room subject
     * @param callback Receives a list of [M800Room] or an error
     */
    fun getRoomBySubject(subject: String?, callback: ((List<M800Room>?, Throwable?) -> Unit)?)

    /**
     * Adds the given listener to the list of registered listeners.
     * @param listener A [M800ConferenceListener]
     */
    fun registerConferenceListener(listener: M800ConferenceListener?)

    /**
     * Removes the given listener from the list of registered listeners.
     * @param listener A [M800ConferenceListener]
     */
    fun unRegisterConferenceListener(listener: M800ConferenceListener?)

    /**
     * Adds the given listener to the list of registered listeners.
     * @param listener A [M800ChatNotificationListener]
     */
    fun registerChatNotificationListener(listener: M800ChatNotificationListener?)

    /**
     * Removes the given listener from the list of registered listeners.
     * @param listener A [M800ChatNotificationListener]
     */
    fun unRegisterChatNotificationListener(listener: M800ChatNotificationListener?)

    /**
     * Adds the given listener to the list of registered listeners.
     * @param listener A [M800RoomsListener]
     */
    fun registerListener(listener: M800RoomsListener?)

    /**
     * Removes the given listener from the list of registered listeners.
     * @param listener A [M800RoomsListener]
     */
    fun unRegisterListener(listener: M800RoomsListener?)
}
