/*
 * Declares the room API: finding or creating rooms, paged listing of conversations, inquiries and
 * spaces, group creation, and registration of room, inquiry, chat-notification and conference
 * listeners. Most operations report asynchronously through a LiveConnectErrorCallback, while
 * generateRoomList and getRoomTypeByRoomId return directly. Each listener kind has a register and
 * an unregister method so it can be removed again.
 */
package com.m800.sdk.core.room

import com.m800.sdk.core.LiveConnectSortType
import com.m800.sdk.core.message.LiveConnectChatNotificationListener
import com.m800.sdk.core.network.data.LiveConnectRoomData

interface LiveConnectRoomManager {

    /**
     * Defaults to an INQUIRY room with no eid or number; the callback gets a non-null room, unlike
     * getRoomById.
     */
    fun queryOrCreateRoom(type: LiveConnectRoomType = LiveConnectRoomType.INQUIRY,
                          eid: String? = null,
                          number: String? = null,
                          callback: LiveConnectErrorCallback<LiveConnectRoom>)
    fun queryOrCreateRoomToVisitor(eid: String? = null,
                              number: String? = null,
                              callback: LiveConnectErrorCallback<LiveConnectRoom>)

    fun queryOrCreateRoomToUser(number: String? = null,
                                   callback: LiveConnectErrorCallback<LiveConnectRoom>)

    /**
     * The result type is nullable, so a successful call can still deliver no room.
     */
    fun getRoomById(roomId: String, callback: LiveConnectErrorCallback<LiveConnectRoom?>)

    /**
     * Synchronous: builds rooms from conversation data already in hand, without a callback;
     * serviceId may be null.
     */
    fun generateRoomList(serviceId: String?,conversations:List<LiveConnectRoomData.ConversationData>):List<LiveConnectRoom>

    fun getRoomBySubject(subject: String, callback: LiveConnectErrorCallback<List<LiveConnectRoom>>)

    /**
     * Paged by offset and limit; with the defaults the first call covers items 0 to 19, and the
     * next page starts at offset 20.
     */
    fun getConversations(offset: Int = 0,
                         limit: Int = 20,
                         callback: LiveConnectErrorCallback<List<LiveConnectRoom>>)

    /**
     * By default asks for the first 20 in DESCENDING order with voiceMailOnly off, and status,
     * channel and destination left null.
     */
    fun getInquiries(status: LiveConnectInquiryStatus? = null,
                     offset: Int = 0,
                     limit: Int = 20,
                     sort: LiveConnectSortType = LiveConnectSortType.DESCENDING,
                     voiceMailOnly: Boolean = false,
                     channel: LiveConnectInquiryChannel? = null,
                     destination: LiveConnectInquiryDestination? = null,
                     callback: LiveConnectErrorCallback<LiveConnectInquiryManager.InquiryDataStructure>)

    fun getWorkspaceInquiries(limit: Int = 20,
                              callback: LiveConnectErrorCallback<LiveConnectInquiryManager.WorkspaceInquiryDataStructure>)

    /**
     * histories has no default and must always be passed, unlike the paging and filter arguments.
     */
    fun getArchivedInquiryList(offset: Int = 0,
                               limit: Int = 20,
                               histories: Boolean,
                               channel: LiveConnectInquiryChannel? = null,
                               destination: LiveConnectInquiryDestination? = null,
                               callback: LiveConnectErrorCallback<List<LiveConnectRoom>>)

    fun getInquiryCount(status: Set<LiveConnectInquiryStatus>,
                        callback: LiveConnectErrorCallback<LiveConnectInquiryManager.LiveConnectInquiryCount>)

    fun createGroupRoom(subject: String, participants: List<String>, isPublic: Boolean,
                        description: String, icon: String, callback: LiveConnectErrorCallback<LiveConnectRoom>)

    fun registerRoomsListener(listener: LiveConnectRoomsListener)

    fun unRegisterRoomsListener(listener: LiveConnectRoomsListener)

    fun registerInquiryListener(listener: LiveConnectInquiryListener)

    fun unregisterInquiryListener(listener: LiveConnectInquiryListener)

    fun registerChatNotificationListener(listener: LiveConnectChatNotificationListener)

    fun unRegisterChatNotificationListener(listener: LiveConnectChatNotificationListener)

    fun registerConferenceListener(listener: LiveConnectConferenceListener)

    fun unRegisterConferenceListener(listener: LiveConnectConferenceListener)

    /**
     * Unlike the other paged queries, limit and offset have no defaults and come in
     * limit-then-offset order.
     */
    fun getPublicSpaceByCustomKey(
        customKey: String,
        limit: Int,
        offset: Int,
        callback: LiveConnectErrorCallback<List<LiveConnectRoom>>
    )

    fun getJoinedSpaceByCustomKey(
        customKey: String,
        limit: Int,
        offset: Int,
        callback: LiveConnectErrorCallback<List<LiveConnectRoom>>
    )

    /**
     * Returns a non-null type synchronously, so there is no error path through a callback.
     */
    fun getRoomTypeByRoomId(roomId: String): LiveConnectRoomType

    fun getConferenceOriginRoomIdByRoomId(
        conferenceRoomId: String,
        callback: LiveConnectErrorCallback<String?>
    )

}
