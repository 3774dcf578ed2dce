/*
 * Room type converter for maps with arbitrary values: it writes the map into a JSONObject under a
 * fixed key using its own MSon instance's converter, and reads it back, returning a new HashMap
 * for empty, unparsable or keyless input.
 */
package com.m800.sdk.message.internal.persistence.database.typeconverter

import androidx.room.TypeConverter
import com.m800.sdk.core.internal.network.mson.MSon
import com.m800.sdk.core.internal.network.mson.MSonConverter
import org.json.JSONObject

internal class SystemInfoContentConverter {
    private val jsonKey = "system_info_content"
    private val mson: MSon = MSon.Builder().build()
    private val mapConverter = mson.getConverter(Map::class.java) as? MSonConverter<Map<String, Any?>?>

    @TypeConverter
    fun mapToString(objects: Map<String, Any?>): String {
        // Without a converter the map is stored as an empty string, which stringToMap reads back
        // as an empty HashMap.
        if (mapConverter == null) {
            return ""
        }

        return JSONObject().apply {
            mapConverter.toJsonValue(this, objects, jsonKey)
        }.toString()
    }

    @TypeConverter
    fun stringToMap(data: String?): Map<String, Any?> {
        if (data.isNullOrEmpty() || mapConverter == null) {
            return HashMap()
        }

        val jsonObject = try {
            JSONObject(data)
        } catch (e: Exception) {
            return HashMap()
        }

        val map = jsonObject.optJSONObject(jsonKey)?.let {
            mapConverter.fromJsonValue(it, jsonKey)
        }

        return map ?: HashMap()
    }
}
