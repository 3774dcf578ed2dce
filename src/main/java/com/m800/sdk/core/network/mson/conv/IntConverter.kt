/*
 * Reads JSON integers or numeric strings as Int, falling back to 0, and writes them through
 * toPrimitiveJson.
 */
package com.m800.sdk.core.network.mson.conv

import com.m800.sdk.core.network.mson.MSonConverter

internal class IntConverter : MSonConverter<Int> {
    override fun fromJsonValue(value: Any, key: String?): Int {
        // Longs and Doubles fall to 0, e.g. 3000000000 (a Long in org.json) gives 0, and 2.5 gives
        // 0, not 2.
        return when (value) {
            is Int -> value
            is String -> value.toIntOrNull() ?: 0
            else -> 0
        }
    }

    override fun toJsonValue(jsonObject: Any, value: Int, key: String?) {
        toPrimitiveJson(jsonObject, value, key)
    }

}
