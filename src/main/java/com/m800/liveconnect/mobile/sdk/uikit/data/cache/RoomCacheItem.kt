/*
 * Describes one row of the room_cache table: a serialized room payload with its creation and
 * expiry times, identified by the pair of roomId and serviceId, so the same roomId may be stored
 * once per service. equals and hashCode are written by hand over all five fields and kept
 * consistent with each other.
 */
package com.m800.liveconnect.mobile.sdk.uikit.data.cache

import androidx.room.Entity

@Entity(
    tableName = "room_cache",
    primaryKeys = ["roomId", "serviceId"]
)
data class RoomCacheItem(
    var roomId: String,
    var serviceId: String,
    var createdTime: Long,
    var expiredTime: Long,
    var data: ByteArray
) {
    // data is compared by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This requires an exact class match, not an instance check.
        if (javaClass != other?.javaClass) return false

        other as RoomCacheItem

        if (roomId != other.roomId) return false
        if (serviceId != other.serviceId) return false
        if (createdTime != other.createdTime) return false
        if (expiredTime != other.expiredTime) return false
        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the fields with the usual multiply-by-31 scheme, in the same order that equals
        // compares them.
        var result = roomId.hashCode()
        result = 31 * result + serviceId.hashCode()
        result = 31 * result + createdTime.hashCode()
        result = 31 * result + expiredTime.hashCode()
        // contentHashCode pairs with contentEquals, so items whose bytes are equal also hash
        // equally.
        result = 31 * result + data.contentHashCode()
        return result
    }
}
