/*
 * Reads JSON integers or numeric strings as Long, falling back to 0, and writes them through
 * toPrimitiveJson.
 */
package com.m800.sdk.core.network.mson.conv

import com.m800.sdk.core.network.mson.MSonConverter

internal class LongConverter : MSonConverter<Long> {
    override fun fromJsonValue(value: Any, key: String?): Long {
        // A Double is not converted and gives 0, e.g. 1.0 gives 0L, and so does an unparsable
        // string.
        return when (value) {
            is Int -> value.toLong()
            is Long -> value
            is String -> value.toLongOrNull() ?: 0L
            else -> 0L
        }
    }

    override fun toJsonValue(jsonObject: Any, value: Long, key: String?) {
        toPrimitiveJson(jsonObject, value, key)
    }

}
