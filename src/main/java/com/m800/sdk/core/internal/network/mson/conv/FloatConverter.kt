/*
 * Reads a Float with the same 0f fallback as the other numeric converters. Writes widen to Double
 * first, so 0.1f is emitted as 0.10000000149011612.
 */
package com.m800.sdk.core.internal.network.mson.conv

import com.m800.sdk.core.internal.network.mson.MSonConverter

internal class FloatConverter : MSonConverter<Float> {
    override fun fromJsonValue(value: Any, key: String?): Float {
        return when (value) {
            is String -> {
                value.toFloatOrNull() ?: 0f
            }
            is Int -> value.toFloat()
            is Double -> value.toFloat()
            is Long -> value.toFloat()
            else -> 0f
        }
    }

    override fun toJsonValue(jsonObject: Any, value: Float, key: String?) {
        toPrimitiveJson(jsonObject, value.toDouble(), key)
    }
}
