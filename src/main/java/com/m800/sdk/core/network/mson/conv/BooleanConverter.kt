/*
 * Converts booleans: reads a boolean or a string and writes through toPrimitiveJson.
 */
package com.m800.sdk.core.network.mson.conv

import com.m800.sdk.core.network.mson.MSonConverter

internal class BooleanConverter : MSonConverter<Boolean> {
    override fun fromJsonValue(value: Any, key: String?): Boolean? {
        // Strings go through toBoolean, so only "true" in any letter case gives true; numbers and
        // other types read as false.
        return when (value) {
            is Boolean -> value
            is String -> value.toBoolean()
            else -> false
        }
    }

    override fun toJsonValue(jsonObject: Any, value: Boolean, key: String?) {
        toPrimitiveJson(jsonObject, value, key)
    }
}
