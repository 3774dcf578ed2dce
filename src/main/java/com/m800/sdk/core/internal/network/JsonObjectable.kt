/*
 * Contract for models converting to and from org.json objects; parsing may throw an API error or a
 * JSONException.
 */
package com.m800.sdk.core.internal.network

import com.m800.sdk.core.internal.error.M800ApiErrorException
import org.json.JSONException
import org.json.JSONObject

interface JsonObjectable {
    @Throws(M800ApiErrorException::class, JSONException::class)
    fun fromJsonObject(jsonObject: JSONObject)

    @Throws(JSONException::class)
    fun toJsonObject(): JSONObject
}
