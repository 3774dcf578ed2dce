/*
 * Maps JSON values to Kotlin strings and back; reading returns a value only when it is already a
 * String and null otherwise, with no coercion.
 */
package com.m800.sdk.core.internal.network.mson.conv

import com.m800.sdk.core.internal.network.mson.MSonConverter

internal class StringConverter : MSonConverter<String> {
    override fun fromJsonValue(value: Any, key: String?): String? {
        return if (value is String) value else null
    }

    override fun toJsonValue(jsonObject: Any, value: String, key: String?) {
        toPrimitiveJson(jsonObject, value, key)
    }
}
