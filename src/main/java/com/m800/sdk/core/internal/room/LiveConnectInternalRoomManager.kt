package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.network.data.LiveConnectRoomData

/**
 * The room manager's calls for the other managers: building rooms from data they already hold.
 */
internal interface LiveConnectInternalRoomManager {
    fun generateRoom(serviceName: String, roomData: LiveConnectRoomData.ConversationData): LiveConnectRoom

    fun generateInquiryDummyRoom(serviceName: String, roomId: String, roomType: M800RoomType): LiveConnectRoom

    fun getRoomByData(data: String): LiveConnectRoom
}
