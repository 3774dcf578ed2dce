/*
 * Declares the Room queries for room_cache: reads scoped to one serviceId, a bulk upsert, and
 * deletes by row, by id list, by expiry cutoff or of the whole table. Each delete returns the
 * number of rows removed.
 */
package com.m800.liveconnect.mobile.sdk.uikit.data.cache

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RoomCacheItemDao {

    /**
     * Returns the newest rows first; the list is empty when the service has no rows.
     */
    @Query("SELECT * FROM room_cache WHERE serviceId =:serviceId ORDER BY createdTime DESC")
    suspend fun getList(serviceId: String): List<RoomCacheItem>

    @Query("SELECT * FROM room_cache WHERE roomId =:key AND serviceId =:serviceId")
    suspend fun find(key: String, serviceId: String): RoomCacheItem?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertList(caches: List<RoomCacheItem>)

    /**
     * Room matches rows by the primary key (roomId, serviceId); the other fields of the passed
     * items are ignored.
     */
    @Delete
    suspend fun delete(caches: Array<RoomCacheItem>): Int

    /**
     * Rows of other services that share a roomId are left untouched.
     */
    @Query("DELETE FROM room_cache WHERE serviceId =:serviceId AND roomId in (:roomIdList)")
    suspend fun deleteByIds(serviceId: String, roomIdList: List<String>): Int

    /**
     * The comparison is strict, so a row whose expiredTime equals the cutoff is kept.
     */
    @Query("DELETE FROM room_cache WHERE expiredTime < :expiredTime")
    suspend fun deleteExpired(expiredTime: Long): Int

    @Query("DELETE FROM room_cache")
    suspend fun deleteAll(): Int
}
