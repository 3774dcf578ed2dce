/*
 * Adds to the shared writes a lookup of one room's property row by room ID, returning null when
 * absent.
 */
package com.m800.sdk.message.internal.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.m800.sdk.message.internal.persistence.database.table.RoomPropertyData

@Dao
interface RoomPropertyDataDao : BaseDataDao<RoomPropertyData> {
    @Query("SELECT * FROM room_property WHERE room_id = :roomID")
    fun queryRoomPropertyByRoomID(roomID: String): RoomPropertyData?
}
