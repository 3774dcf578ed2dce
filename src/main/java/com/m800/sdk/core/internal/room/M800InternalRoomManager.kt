/*
 * Internal room-manager contract: read or refresh a room's cached cursor from cursor results,
 * fetch a cursor asynchronously with paging defaults (offset 0, limit 200), and create dummy
 * rooms.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.network.service.data.RoomData

interface M800InternalRoomManager {
    fun getCachedCursor(roomId: String): M800RoomCursor?

    fun updateCachedCursor(roomId: String, results: List<RoomData.CursorResult>)

    fun getCursor(
        roomId: String,
        offset: Int = 0,
        limit: Int = 200,
        callback: (M800RoomCursor?, Throwable?) -> Unit
    )

    fun createDummyRoom(serviceName: String, roomId: String, roomType: M800RoomType): M800Room

}
