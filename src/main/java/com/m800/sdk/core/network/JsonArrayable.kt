package com.m800.sdk.core.network

import org.json.JSONArray

/**
 * Interface to convert object to/from JSONArray.
 */
interface JsonArrayable : JsonObjectable {
    /**
     * Fills this object from the array; the JsonObjectable methods still apply.
     */
    fun fromJsonArray(jsonArray: JSONArray)
    fun toJsonArray(): JSONArray
}
