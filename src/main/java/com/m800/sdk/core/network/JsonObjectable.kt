package com.m800.sdk.core.network

import org.json.JSONException
import org.json.JSONObject

/**
 * Base interface to convert object to/from JSONObject.
 */
interface JsonObjectable {
    /**
     * Fills this object from a JSONObject.
     */
    @Throws(JSONException::class)
    fun fromJsonObject(jsonObject: JSONObject)

    /**
     * Converts this object to a JSONObject.
     * @see fromJsonObject
     */
    @Throws(JSONException::class)
    fun toJsonObject(): JSONObject
}
