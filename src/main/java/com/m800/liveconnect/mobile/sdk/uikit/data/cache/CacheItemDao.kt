/*
 * Room queries on the generic cache table; lookups match both key and service, while expiry
 * cleanup and deleteAll span every service.
 */
package com.m800.liveconnect.mobile.sdk.uikit.data.cache

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface CacheItemDao {
    @Query("SELECT * FROM CacheItem WHERE cacheKey = :key AND serviceId = :serviceId LIMIT 1")
    suspend fun find(key: String, serviceId: String): CacheItem?

    @Delete
    suspend fun delete(vararg caches: CacheItem)

    /**
     * The comparison is strictly less-than, so a row expiring exactly at the cutoff survives; the
     * result is the number of rows removed.
     */
    @Query("DELETE FROM CacheItem WHERE expiredTime < :expiredTime")
    suspend fun deleteExpired(expiredTime: Long): Int

    @Query("DELETE FROM CacheItem")
    suspend fun deleteAll(): Int

    @Insert
    suspend fun insert(vararg caches: CacheItem)
}
