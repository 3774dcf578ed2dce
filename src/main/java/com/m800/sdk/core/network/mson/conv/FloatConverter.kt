/*
 * Reads JSON numbers or numeric strings as Float and writes them back widened to Double.
 */
package com.m800.sdk.core.network.mson.conv

import com.m800.sdk.core.network.mson.MSonConverter

internal class FloatConverter : MSonConverter<Float> {
    override fun fromJsonValue(value: Any, key: String?): Float {
        return when (value) {
            is Int -> value.toFloat()
            is Double -> value.toFloat()
            is Long -> value.toFloat()
            is String -> value.toFloatOrNull() ?: 0.0f
            else -> 0.0f
        }
    }

    override fun toJsonValue(jsonObject: Any, value: Float, key: String?) {
        // Widening shows the float's rounding, e.g. 0.1 read as 0.1f is written as
        // 0.10000000149011612.
        toPrimitiveJson(jsonObject, value.toDouble(), key)
    }

}
