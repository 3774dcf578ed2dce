/*
 * Reads a Long from an Int, a Long or an integer string. Doubles and other types become 0L, so
 * "9000000000" gives 9000000000 but "1.5" gives 0L.
 */
package com.m800.sdk.core.internal.network.mson.conv

import com.m800.sdk.core.internal.network.mson.MSonConverter

internal class LongConverter : MSonConverter<Long> {
    override fun fromJsonValue(value: Any, key: String?): Long {
        return when (value) {
            is String -> {
                value.toLongOrNull() ?: 0L
            }
            is Int -> value.toLong()
            is Long -> value
            else -> 0L
        }
    }

    override fun toJsonValue(jsonObject: Any, value: Long, key: String?) {
        toPrimitiveJson(jsonObject, value, key)
    }
}
