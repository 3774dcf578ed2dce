/*
 * Reads JSON numbers or numeric strings as Double and writes them back through toPrimitiveJson.
 */
package com.m800.sdk.core.network.mson.conv

import com.m800.sdk.core.network.mson.MSonConverter

internal class DoubleConverter : MSonConverter<Double> {
    override fun fromJsonValue(value: Any, key: String?): Double {
        // Unparsable strings and any other type, JSONObject.NULL included, give 0.0 rather than
        // null or an error, e.g. "abc" gives 0.0.
        return when (value) {
            is Int -> value.toDouble()
            is Double -> value
            is Long -> value.toDouble()
            is String -> value.toDoubleOrNull() ?: 0.0
            else -> 0.0
        }
    }

    override fun toJsonValue(jsonObject: Any, value: Double, key: String?) {
        toPrimitiveJson(jsonObject, value, key)
    }
}
