/*
 * Adds to the shared writes a query returning every file row of one room, empty when none match.
 */
package com.m800.sdk.message.internal.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.m800.sdk.message.internal.persistence.database.table.FileData

@Dao
interface FileDataDao : BaseDataDao<FileData> {

    @Query("SELECT * FROM files WHERE room_id = :roomID")
    fun queryFilesByRoomID(roomID: String): List<FileData>
}
