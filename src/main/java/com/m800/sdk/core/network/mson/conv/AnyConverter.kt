/*
 * Converts values of unknown static type by dispatching on their runtime type to converters looked
 * up once from MSon when the object is built. Reading sends a JSONArray to the list converter and
 * a JSONObject to the map converter. Writing sends List and Map values the same way. Booleans,
 * Int, Long, Double and String go to their own converters in both directions.
 */
package com.m800.sdk.core.network.mson.conv

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.mson.MSon
import com.m800.sdk.core.network.mson.MSonConverter

import java.lang.reflect.Type

import org.json.JSONArray
import org.json.JSONObject

internal class AnyConverter(
    mson: MSon
) : MSonConverter<Any> {
    /**
     * Any of these lookups may return null; that only fails, as a NullPointerException from the
     * later !!, when a value of that type is converted.
     */
    private val listConverter: MSonConverter<List<Any>>? = mson.getConverter(List::class.java as Type)
    private val mapConverter: MSonConverter<Map<Any, Any>>? = mson.getConverter(Map::class.java as Type)
    private val boolConverter: MSonConverter<Boolean>? = mson.getConverter(Boolean::class.java)
    private val intConverter: MSonConverter<Int>? = mson.getConverter(Int::class.java)
    private val longConverter: MSonConverter<Long>? = mson.getConverter(Long::class.java)
    private val doubleConverter: MSonConverter<Double>? = mson.getConverter(Double::class.java)
    private val stringConverter: MSonConverter<String>? = mson.getConverter(String::class.java)

    override fun fromJsonValue(value: Any, key: String?): Any? {
        // JSONObject.NULL reads as Kotlin null before the type dispatch, which would otherwise
        // reject it.
        if (value == JSONObject.NULL) return null
        // Any other runtime type, for example a Float, raises a serialization error instead of
        // picking a converter.
        return when (value) {
            is JSONArray -> listConverter
            is JSONObject -> mapConverter
            is Boolean -> boolConverter
            is Int -> intConverter
            is Long -> longConverter
            is Double -> doubleConverter
            is String -> stringConverter
            else -> throw M800ApiErrorException(
                error = M800Error.SERIALIZATION_ERROR,
                message = "Type ${value::class.java} is not any"
            )
        }!!.fromJsonValue(value, key)
    }

    override fun toJsonValue(jsonObject: Any, value: Any, key: String?) {
        // Writing JSONObject.NULL puts nothing, so the key is left out of the target rather than
        // set to null.
        if (value == JSONObject.NULL) return
        (when (value) {
            is List<*> -> listConverter
            is Map<*, *> -> mapConverter
            is Boolean -> boolConverter
            is Int -> intConverter
            is Long -> longConverter
            is Double -> doubleConverter
            is String -> stringConverter
            else -> throw M800ApiErrorException(
                error = M800Error.SERIALIZATION_ERROR,
                message = "Type ${value::class.java} is not any"
            )
        } as MSonConverter<Any>?)!!.toJsonValue(jsonObject, value, key)
    }
}
