/*
 * Declares internal room-manager operations: a suspending paged room fetch and builders that make
 * a room from a string, from placeholder ids or from conversation data.
 */
package com.m800.liveconnect.mobile.sdk.core.room

import com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectUserBase
import com.m800.liveconnect.mobile.sdk.core.network.data.LiveConnectRoomData

interface LiveConnectInternalRoomManager {
    /**
     * Paging defaults to offset 0 and limit 20.
     */
    suspend fun getRoomParallel(user: LiveConnectUserBase<*>, offset: Int = 0, limit: Int = 20): List<LiveConnectRoom>
    fun getRoomByData(data: String): LiveConnectRoom
    fun generateInquiryDummyRoom(serviceId: String, roomId: String, roomType: LiveConnectRoomType): LiveConnectRoom
    fun generateRoom(serviceId: String, roomData: LiveConnectRoomData.ConversationData): LiveConnectRoom
}
