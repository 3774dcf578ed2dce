/*
 * Converts JSON values whose static type is unknown by checking their runtime class and handing
 * them to the MSon converter for lists, maps, booleans, ints, longs, doubles or strings. The seven
 * delegate converters are looked up once, when this converter is built, and are reused for every
 * call. Reading matches the org.json classes JSONArray and JSONObject. Writing matches the Kotlin
 * List and Map interfaces, so both directions reach the same list and map converters.
 */
package com.m800.sdk.core.internal.network.mson.conv

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.mson.MSon
import com.m800.sdk.core.internal.network.mson.MSonConverter
import java.lang.reflect.Type
import org.json.JSONArray
import org.json.JSONObject

internal class AnyConverter(mson: MSon) : MSonConverter<Any> {

    private val listConverter: MSonConverter<List<Any>>? = mson.getConverter(List::class.java as Type)
    private val mapConverter: MSonConverter<Map<Any, Any>>? = mson.getConverter(Map::class.java as Type)
    private val boolConverter: MSonConverter<Boolean>? = mson.getConverter(Boolean::class.java)
    private val intConverter: MSonConverter<Int>? = mson.getConverter(Int::class.java)
    private val longConverter: MSonConverter<Long>? = mson.getConverter(Long::class.java)
    private val doubleConverter: MSonConverter<Double>? = mson.getConverter(Double::class.java)
    private val stringConverter: MSonConverter<String>? = mson.getConverter(String::class.java)

    override fun fromJsonValue(value: Any, key: String?): Any? {
        // A null value in a JSONObject accessed by get() operation will show a value of type JSONObject.NULL
        if (value == JSONObject.NULL) {
            return null
        }

        // Branches are tested in order, so the first matching type wins; a numeric value of any
        // other class, such as a Float, falls through to the error branch.
        return when (value) {
            is JSONArray -> listConverter!!.fromJsonValue(value, key)
            is JSONObject -> mapConverter!!.fromJsonValue(value, key)
            is Boolean -> boolConverter!!.fromJsonValue(value, key)
            is Int -> intConverter!!.fromJsonValue(value, key)
            is Long -> longConverter!!.fromJsonValue(value, key)
            is Double -> doubleConverter!!.fromJsonValue(value, key)
            is String -> stringConverter!!.fromJsonValue(value, key)
            else -> throw M800ApiErrorException(M800Error.SERIALIZATION_ERROR, "Type ${value.javaClass} is not any")
        }
    }

    /**
     * The value is written into jsonObject through the chosen delegate; that delegate decides
     * whether key is used.
     */
    override fun toJsonValue(jsonObject: Any, value: Any, key: String?) {
        // Skip null values
        if (value == JSONObject.NULL) {
            return
        }

        // Any List or Map implementation matches here, and the unchecked casts pass it on as
        // List<Any> or Map<Any, Any>.
        when (value) {
            is List<*> -> listConverter!!.toJsonValue(jsonObject, value as List<Any>, key)
            is Map<*, *> -> mapConverter!!.toJsonValue(jsonObject, value as Map<Any, Any>, key)
            is Boolean -> boolConverter!!.toJsonValue(jsonObject, value, key)
            is Int -> intConverter!!.toJsonValue(jsonObject, value, key)
            is Long -> longConverter!!.toJsonValue(jsonObject, value, key)
            is Double -> doubleConverter!!.toJsonValue(jsonObject, value, key)
            is String -> stringConverter!!.toJsonValue(jsonObject, value, key)
            else -> throw M800ApiErrorException(M800Error.SERIALIZATION_ERROR, "Type ${value.javaClass} is not any")
        }
    }
}
