/*
 * Room row for the generic cache: one serialized blob per cacheKey, tagged with its service and
 * with creation and expiry times in epoch milliseconds. cacheKey alone is the primary key, so one
 * key cannot exist under two services at once.
 */
package com.m800.liveconnect.mobile.sdk.uikit.data.cache

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class CacheItem(
    @PrimaryKey var cacheKey: String,
    var serviceId: String,
    var createdTime: Long,
    var expiredTime: Long,
    var data: ByteArray
) {
    // ByteArray must be compared by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CacheItem

        if (cacheKey != other.cacheKey) return false
        if (serviceId != other.serviceId) return false
        if (createdTime != other.createdTime) return false
        if (expiredTime != other.expiredTime) return false
        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cacheKey.hashCode()
        result = 31 * result + serviceId.hashCode()
        result = 31 * result + createdTime.hashCode()
        result = 31 * result + expiredTime.hashCode()
        // contentHashCode keeps hashCode consistent with the content-based equals, so items with
        // equal bytes hash alike.
        result = 31 * result + data.contentHashCode()
        return result
    }
}
