/*
 * Maps java.util.Date to and from ISO 8601 strings through LiveConnectDateUtil. FACTORY matches
 * only the exact raw type Date and builds a DateConverter around the String converter taken from
 * MSon.
 */
package com.m800.sdk.core.network.mson.conv

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.mson.MSon
import com.m800.sdk.core.network.mson.MSonConverter
import com.m800.sdk.core.util.LiveConnectDateUtil
import com.m800.sdk.core.util.Types
import org.json.JSONArray
import org.json.JSONObject
import java.lang.reflect.Type
import java.util.Date

internal class DateConverter(private val strConverter: MSonConverter<String>) : MSonConverter<Date> {
    companion object {
        val FACTORY: (Type, Set<Annotation>, MSon) -> MSonConverter<*>? = { type: Type, annotation: Set<Annotation>, mson: MSon ->
            if (Types.getRawType(type) != Date::class.java) {
                null
            } else {
                // Throws a NullPointerException if MSon has no String converter.
                val strConverter = mson.getConverter(String::class.java)!!
                DateConverter(strConverter)
            }
        }
    }

    override fun fromJsonValue(value: Any, key: String?): Date? {
        if (value == JSONObject.NULL) {
            return null
        }
        // A non-string value, such as a numeric timestamp, is a SERIALIZATION_ERROR, while a
        // string that does not parse is an INVALID_DATA error.
        return if (value !is String) {
            throw M800ApiErrorException(M800Error.SERIALIZATION_ERROR, "date must be string type")
        } else {
            LiveConnectDateUtil.fromIso8601(value)
                    ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "$value is not ISO8601 date")
        }
    }

    override fun toJsonValue(jsonObject: Any, value: Date, key: String?) {
        val str = LiveConnectDateUtil.toIso8601(value)
        // A holder that is neither a JSONObject nor a JSONArray is ignored and nothing is written.
        if (jsonObject is JSONObject) {
            jsonObject.put(key, str)
        } else if (jsonObject is JSONArray) {
            jsonObject.put(str)
        }
    }

}
