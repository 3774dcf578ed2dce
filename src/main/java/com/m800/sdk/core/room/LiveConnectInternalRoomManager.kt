/*
 * Declares internal ways to build rooms from conversation data, as inquiry placeholders, or from a
 * string, and to fetch a user's rooms one page at a time.
 */
package com.m800.sdk.core.room

import com.m800.sdk.core.auth.LiveConnectUserBase
import com.m800.sdk.core.network.data.LiveConnectRoomData

internal interface LiveConnectInternalRoomManager {
    fun generateRoom(serviceId: String, roomData: LiveConnectRoomData.ConversationData): LiveConnectRoom

    fun generateInquiryDummyRoom(serviceId: String, roomId: String, roomType: LiveConnectRoomType): LiveConnectRoom

    fun getRoomByData(data: String): LiveConnectRoom

    /**
     * With no offset or limit, the page starts at 0 with a size of 20.
     */
    suspend fun getRoomParallel(
        user: LiveConnectUserBase<*>,
        offset: Int = 0,
        limit: Int = 20
    ): List<LiveConnectRoom>
}
