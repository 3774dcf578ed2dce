/*
 * Room type converter that stores a string-to-string map as JSON text, written under a fixed key
 * by a map converter from MSON and read back from that key, giving an empty map for empty or bad
 * input.
 */
package com.m800.sdk.message.internal.persistence.database.typeconverter

import androidx.room.TypeConverter
import com.m800.sdk.core.internal.network.mson.MSonConverter
import org.json.JSONObject
import com.m800.sdk.core.internal.MSON

internal class StringToStringMapConverter {
    private val jsonKey = "string_map"
    private val mapConverter = MSON.getConverter(Map::class.java) as? MSonConverter<Map<String, String>>?

    @TypeConverter
    fun mapToString(map: Map<String, String>?): String {
        // A null or empty map, or no converter from MSON, is stored as an empty string rather than
        // JSON.
        return if (!map.isNullOrEmpty() && mapConverter != null) {
            JSONObject().apply {
                mapConverter.toJsonValue(this, map, jsonKey)
            }.toString()
        } else {
            ""
        }
    }

    @TypeConverter
    fun stringToMap(data: String?): Map<String, String> {
        return if (!data.isNullOrEmpty() && mapConverter != null) {
            // Unparsable text returns an empty map instead of throwing.
            val jsonObject = try {
                JSONObject(data)
            } catch (e: Exception) {
                return emptyMap()
            }

            // When the key is missing or not a nested object, optJSONObject yields null and the
            // result is an empty map.
            val map = jsonObject.optJSONObject(jsonKey)?.let {
                mapConverter.fromJsonValue(it, jsonKey)
            }

            map ?: emptyMap()
        } else {
            emptyMap()
        }
    }
}
