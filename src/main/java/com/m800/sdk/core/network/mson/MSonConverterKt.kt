package com.m800.sdk.core.network.mson

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error

/**
 * jsonObject:
 *   value: we want to write value to put in json.
 *   jsonObject: first json object in any type, it start with json object or array.
 *   JSONArray() -> key will be ignored.
 *   JSONObject(key, value) or JSONObject() -> will be write into json.
 */
inline fun <reified T> MSonConverter<T>.toJsonValueOrNullThrow(jsonObject: Any, value: T?, key: String?) {
    // A null value is rejected with a serialization error naming the reified type and key, instead
    // of being passed to a converter that takes non-null T.
    if (value == null) {
        throw M800ApiErrorException(
            error = M800Error.SERIALIZATION_ERROR,
            message = "${T::class.java} field $key should not be null."
        )
    }
    return this.toJsonValue(jsonObject, value, key)
}
