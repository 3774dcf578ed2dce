/*
 * Declares the Room queries for space_cache: newest-first listing and single lookup per service,
 * bulk upsert where a matching key replaces the row, and deletes by row, by expiry cutoff or of
 * everything.
 */
package com.m800.liveconnect.mobile.sdk.uikit.data.cache

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SpaceCacheItemDao {

    @Query("SELECT * FROM space_cache WHERE serviceId =:serviceId ORDER BY createdTime DESC")
    suspend fun getList(serviceId: String): List<SpaceCacheItem>

    @Query("SELECT * FROM space_cache WHERE roomId =:key AND serviceId =:serviceId")
    suspend fun find(key: String, serviceId: String): SpaceCacheItem?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertList(caches: List<SpaceCacheItem>)

    /**
     * Rows are matched by primary key. Unlike the room DAO's delete, this one reports no count.
     */
    @Delete
    suspend fun delete(caches: Array<SpaceCacheItem>)

    /**
     * Rows with expiredTime strictly below the argument are removed.
     */
    @Query("DELETE FROM space_cache WHERE expiredTime < :expiredTime")
    suspend fun deleteExpired(expiredTime: Long): Int

    @Query("DELETE FROM space_cache")
    suspend fun deleteAll(): Int
}
