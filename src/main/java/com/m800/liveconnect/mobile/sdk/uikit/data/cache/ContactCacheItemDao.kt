/*
 * Room queries for the contact cache table, all scoped by serviceId except the expiry sweep and
 * the full wipe.
 */
package com.m800.liveconnect.mobile.sdk.uikit.data.cache

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface ContactCacheItemDao {
    /**
     * No LIMIT is needed here: contactId and serviceId form the primary key, so at most one row
     * matches.
     */
    @Query("SELECT * FROM ContactCacheItem WHERE contactId = :key AND serviceId = :serviceId")
    suspend fun find(key: String, serviceId: String): ContactCacheItem?

    @Query("SELECT * FROM ContactCacheItem WHERE serviceId = :serviceId")
    suspend fun getList(serviceId: String): List<ContactCacheItem>

    @Delete
    suspend fun delete(caches: Array<ContactCacheItem>): Int

    /**
     * An empty contactIdList matches nothing and returns 0.
     */
    @Query("Delete FROM ContactCacheItem WHERE serviceId = :serviceId AND contactId IN (:contactIdList)")
    suspend fun deleteByIds(serviceId: String, contactIdList: List<String>): Int

    @Query("DELETE FROM ContactCacheItem WHERE expiredTime < :expiredTime")
    suspend fun deleteExpired(expiredTime: Long): Int

    @Query("DELETE FROM ContactCacheItem")
    suspend fun deleteAll(): Int

    /**
     * Uses Room's default abort strategy, so a contact already stored under the same key makes the
     * whole list insert fail.
     */
    @Insert
    suspend fun insertList(caches: List<ContactCacheItem>)
}
