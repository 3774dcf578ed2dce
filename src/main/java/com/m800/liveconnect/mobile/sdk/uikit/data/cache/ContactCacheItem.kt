/*
 * Room row holding one serialized contact per contactId and serviceId pair, with creation and
 * expiry times in epoch milliseconds. The composite primary key lets the same contact be cached
 * separately for each service without conflict.
 */
package com.m800.liveconnect.mobile.sdk.uikit.data.cache

import androidx.room.Entity

@Entity(primaryKeys = ["contactId", "serviceId"])
data class ContactCacheItem(
    var contactId: String,
    var serviceId: String,
    var createdTime: Long,
    var expiredTime: Long,
    var data: ByteArray
) {
    // ByteArray must be compared by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ContactCacheItem

        if (contactId != other.contactId) return false
        if (serviceId != other.serviceId) return false
        if (createdTime != other.createdTime) return false
        if (expiredTime != other.expiredTime) return false
        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = contactId.hashCode()
        result = 31 * result + serviceId.hashCode()
        result = 31 * result + createdTime.hashCode()
        result = 31 * result + expiredTime.hashCode()
        // contentHashCode keeps hashCode consistent with the content-based equals.
        result = 31 * result + data.contentHashCode()
        return result
    }
}
