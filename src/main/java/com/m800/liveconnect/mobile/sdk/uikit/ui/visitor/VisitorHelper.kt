/*
 * Stores rooms in RoomRepository under the current service name, either built from one
 * conversation or taken as given.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.visitor

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.sdk.core.internal.network.data.LiveConnectRoomData
import com.m800.sdk.core.internal.room.LiveConnectRoom

object VisitorHelper {


    fun generateAndSaveRoomData(sdk: LiveConnectCore, conversation: LiveConnectRoomData.ConversationData) : LiveConnectRoom? {
        // The conversation is wrapped in a one-element list, and a null result from this call
        // makes the method return null.
        val rooms = sdk.roomManager.generateRoomList(
            getCurrentServiceName(sdk.context)  ,
            listOf(
                conversation
            )
        ) ?: return null
        // An empty list gives null and skips the save; otherwise the whole list is stored but only
        // its first room is returned.
        return rooms.firstOrNull()?.let {
            RoomRepository.putRooms(getCurrentServiceName(sdk.context), rooms)
            return@let it
        }
    }

    /**
     * The room an inquiry operation already carries is saved to RoomRepository under the current
     * service name and handed back.
     */
    fun generateAndSaveRoomData(sdk: LiveConnectCore, room: LiveConnectRoom): LiveConnectRoom? {
        // Returns the room it was given, so this overload never yields null.
        RoomRepository.putRooms(getCurrentServiceName(sdk.context), listOf(room))
        return room
    }
}
