/*
 * Models that serialize to and from JSON arrays as well as objects.
 */
package com.m800.sdk.core.internal.network

import org.json.JSONArray

interface JsonArrayable : JsonObjectable {
    fun fromJsonArray(jsonArray: JSONArray)
    fun toJsonArray(): JSONArray
}
