/*
 * Converts a string list to a JSON array text and back, with lenient reading.
 */
package com.m800.sdk.message.internal.persistence.database.typeconverter

import androidx.room.TypeConverter
import org.json.JSONArray

/**
 * Room type converter storing a string list as a JSON array.
 */
internal class StringListConverter {
    @TypeConverter
    fun listToString(list: List<String>?): String? = list?.let { JSONArray(it).toString() }

    @TypeConverter
    fun stringToList(data: String?): List<String>? = data?.let {
        // Any parse or element error yields null instead of throwing, so a corrupt column reads as
        // a missing list.
        try {
            val jsonArray = JSONArray(it)
            List(jsonArray.length()) { index -> jsonArray.getString(index) }
        } catch (e: Exception) {
            null
        }
    }
}
