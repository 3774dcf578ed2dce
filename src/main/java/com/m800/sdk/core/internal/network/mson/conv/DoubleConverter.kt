/*
 * Reads a Double from a JSON number or numeric string and writes it through toPrimitiveJson.
 * Unparsable strings and other types quietly become 0.0, so "3.5" gives 3.5 and "abc" gives 0.0.
 */
package com.m800.sdk.core.internal.network.mson.conv

import com.m800.sdk.core.internal.network.mson.MSonConverter

internal class DoubleConverter : MSonConverter<Double> {
    override fun fromJsonValue(value: Any, key: String?): Double {
        return when (value) {
            is String -> {
                value.toDoubleOrNull() ?: 0.0
            }
            is Int -> value.toDouble()
            is Double -> value
            is Long -> value.toDouble()
            else -> 0.0
        }
    }

    override fun toJsonValue(jsonObject: Any, value: Double, key: String?) {
        toPrimitiveJson(jsonObject, value, key)
    }
}
