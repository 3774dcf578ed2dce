/*
 * Maps java.util.Date to and from ISO 8601 text in JSON, with FACTORY yielding a converter only
 * when the requested raw type is exactly Date and null for every other type. Reading accepts JSON
 * null or a string and turns anything else into an error. Writing formats the date once and then
 * places the text into whichever JSON container it is given.
 */
package com.m800.sdk.core.internal.network.mson.conv

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.mson.MSon
import com.m800.sdk.core.internal.network.mson.MSonConverter
import com.m800.sdk.core.util.LiveConnectDateUtil
import com.m800.sdk.core.internal.util.Types
import java.lang.reflect.Type
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

internal class DateConverter(private val strConverter: MSonConverter<String>) : MSonConverter<Date> {
    companion object {
        val FACTORY: (Type, Set<Annotation>, MSon) -> MSonConverter<*>? = { type, annotation, mson ->
            val clazz = Types.getRawType(type)
            if (clazz !== Date::class.java) {
                null
            } else {
                // The !! throws a NullPointerException if MSon returns no String converter, so
                // building a Date converter needs one to exist.
                DateConverter(mson.getConverter(String::class.java)!!)
            }
        }
    }


    override fun fromJsonValue(value: Any, key: String?): Date? {
        // A JSON null becomes a null Date instead of an error.
        if (JSONObject.NULL == value) {
            return null
        }
        // Non-string values, such as a numeric epoch timestamp, are rejected as serialization
        // errors before any parsing is tried.
        if (value !is String) {
            throw M800ApiErrorException(M800Error.SERIALIZATION_ERROR, "date must be string type")
        }
        val date = LiveConnectDateUtil.fromIso8601(value)
        if (date != null) {
            return date
        }

        // Reached only when the date utility returns null, so the text was a string but not a
        // parseable date.
        throw M800ApiErrorException(M800Error.INVALID_DATA, "$value is not ISO8601 date")
    }

    override fun toJsonValue(jsonObject: Any, value: Date, key: String?) {
        val dateStr = LiveConnectDateUtil.toIso8601(value)

        // Containers that are neither JSONObject nor JSONArray are ignored without error.
        if (jsonObject is JSONObject) {
            jsonObject.put(key, dateStr)
        } else if (jsonObject is JSONArray) {
            jsonObject.put(dateStr)
        }
    }
}
