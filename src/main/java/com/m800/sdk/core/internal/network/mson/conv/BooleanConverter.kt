/*
 * Writes booleans as JSON primitives, and reads either a Boolean or a string, giving false for any
 * other value.
 */
package com.m800.sdk.core.internal.network.mson.conv

import com.m800.sdk.core.internal.network.mson.MSonConverter

internal class BooleanConverter : MSonConverter<Boolean> {

    override fun toJsonValue(jsonObject: Any, value: Boolean, key: String?) {
        toPrimitiveJson(jsonObject, value, key)
    }

    override fun fromJsonValue(value: Any, key: String?): Boolean {
        return when (value) {
            is Boolean -> value
            is String -> java.lang.Boolean.parseBoolean(value)
            else -> false
        }
    }
}
