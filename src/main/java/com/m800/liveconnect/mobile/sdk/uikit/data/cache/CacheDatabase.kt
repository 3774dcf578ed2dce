/*
 * Room database at schema version 1 with the generic, room, contact and space cache tables, each
 * reached through its own DAO.
 */
package com.m800.liveconnect.mobile.sdk.uikit.data.cache

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities =  [CacheItem::class, RoomCacheItem::class, ContactCacheItem::class, SpaceCacheItem::class],
    version = 1,
    exportSchema = false
)
abstract class CacheDatabase: RoomDatabase() {
    abstract fun cacheItemDao(): CacheItemDao
    abstract fun roomCacheItemDao(): RoomCacheItemDao
    abstract fun contactCacheItemDao(): ContactCacheItemDao
    abstract fun spaceCacheItemDao(): SpaceCacheItemDao

    companion object {
        const val DATABASE_NAME_PREFIX = "CacheDatabase"
        /**
         * LiveConnectCacheManager spells this name and the prefix as string literals and does not
         * read these constants, so a rename has to change both places.
         */
        const val DATABASE_NAME = "CacheDatabaseV22"
    }
}
