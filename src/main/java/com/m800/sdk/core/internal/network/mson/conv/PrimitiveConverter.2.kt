package com.m800.sdk.core.internal.network.mson.conv

import org.json.JSONArray
import org.json.JSONObject

private const val STRING = "string"
private const val INT = "int"
private const val LONG = "long"
private const val DOUBLE = "double"
private const val FLOAT = "float"
private const val BOOLEAN = "boolean"
private const val FAIL_MSG = "convert %s fail. must be JSONObject"

/**
 * Writes value under key when the target is a JSONObject, appends it when it is a JSONArray, and
 * silently does nothing for any other type.
 */
inline fun <reified T> toPrimitiveJson(jsonObject: Any, value: T, key: String?) {
    when (jsonObject) {
        is JSONObject -> jsonObject.put(key, value)
        is JSONArray -> jsonObject.put(value)
    }
}
