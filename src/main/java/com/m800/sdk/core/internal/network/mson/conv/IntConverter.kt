/*
 * Reads an Int only from an Int or an integer string. Long, Double and anything else become 0, so
 * "12" gives 12 but 12.7 gives 0.
 */
package com.m800.sdk.core.internal.network.mson.conv

import com.m800.sdk.core.internal.network.mson.MSonConverter

internal class IntConverter : MSonConverter<Int> {
    override fun fromJsonValue(value: Any, key: String?): Int {
        return when (value) {
            is String -> {
                value.toIntOrNull() ?: 0
            }
            is Int -> value
            else -> 0
        }
    }

    override fun toJsonValue(jsonObject: Any, value: Int, key: String?) {
        toPrimitiveJson(jsonObject, value, key)
    }

}
