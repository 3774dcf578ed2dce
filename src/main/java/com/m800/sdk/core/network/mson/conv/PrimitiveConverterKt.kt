/*
 * Writes primitive values into org.json containers.
 */
@file:JvmName("PrimitiveConverterKt")

package com.m800.sdk.core.network.mson.conv

import org.json.JSONArray
import org.json.JSONObject

private const val BOOLEAN = "boolean"
private const val STRING = "string"
private const val INT = "int"
private const val LONG = "long"
private const val FLOAT = "float"
private const val DOUBLE = "double"
private const val FAIL_MSG = "convert %s fail. must be JSONObject"

/**
 * A JSONObject target stores the value under key and a JSONArray target appends it. Any other
 * target is left unchanged without error.
 */
fun <T> toPrimitiveJson(jsonObject: Any, value: T, key: String?) {
    if (jsonObject is JSONObject) {
        jsonObject.put(key, value)
    } else if (jsonObject is JSONArray) {
        jsonObject.put(value)
    }
}
