/*
 * Converts JSON string values to and from Kotlin String.
 */
package com.m800.sdk.core.network.mson.conv

import com.m800.sdk.core.network.mson.MSonConverter

internal class StringConverter : MSonConverter<String> {
    override fun fromJsonValue(value: Any, key: String?): String? {
        // Non-string values, including numbers and JSONObject.NULL, yield null rather than being
        // coerced.
        return value as? String
    }

    override fun toJsonValue(jsonObject: Any, value: String, key: String?) {
        toPrimitiveJson(jsonObject, value, key)
    }
}
