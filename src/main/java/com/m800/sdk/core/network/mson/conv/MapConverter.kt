/*
 * Converts between JSON objects and Kotlin maps with String keys, handing each map value to a
 * converter chosen for the map's value type. FACTORY looks up that value converter once, when the
 * map type is resolved, and both conversion methods then reuse it for every entry, passing the
 * entry key as the key argument.
 */
package com.m800.sdk.core.network.mson.conv

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.mson.MSon
import com.m800.sdk.core.network.mson.MSonConverter
import com.m800.sdk.core.util.Types
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import org.json.JSONArray
import org.json.JSONObject

internal class MapConverter<T> private constructor(private val valueConverter: MSonConverter<T>) : MSonConverter<Map<String, T>> {

    companion object {
        val FACTORY: (Type, Set<Annotation>, MSon) -> MSonConverter<*>? = { type, _, mson ->
            if (Map::class.java.isAssignableFrom(Types.getRawType(type))) {
                // Index 1 is the value type. For Map<String, out Foo> it arrives as a wildcard
                // with upper bound Foo, and the next check unwraps it so the lookup uses Foo.
                var valueType = Types.mapKeyAndValueTypes(type, Types.getRawType(type))[1]
                if (valueType is WildcardType) {
                    if (valueType.lowerBounds.isEmpty() && valueType.upperBounds.size == 1) {
                        valueType = valueType.upperBounds[0]
                    }
                }
                // A map type whose value type has no converter fails here, at lookup, rather than
                // later during conversion.
                mson.getConverter(valueType)?.let {
                    MapConverter(it)
                } ?: throw M800ApiErrorException(M800Error.SERIALIZATION_ERROR, "$valueType not found in converters")
            } else {
                // Null signals that the type is not a map.
                null
            }
        }
    }

    override fun fromJsonValue(value: Any, key: String?): Map<String, T>? {
        if (value == JSONObject.NULL) {
            return null
        }
        if (value is JSONObject) {
            return mutableMapOf<String, T>().apply {
                value.keys().forEach {
                    // Entries whose value converts to null are dropped, so {"a":null} yields an
                    // empty map.
                    valueConverter.fromJsonValue(value[it], it)?.let { nonNullValue ->
                        put(it, nonNullValue)
                    }
                }
            }
        } else throw M800ApiErrorException(M800Error.SERIALIZATION_ERROR, "not jsonobject in map converter")
    }

    override fun toJsonValue(jsonObject: Any, value: Map<String, T>, key: String?) {
        // With no key and an object target, the entries are written straight into that object.
        // Otherwise they go into a new object, which is attached below.
        val jsonObj = if (key == null && jsonObject is JSONObject) {
            jsonObject
        } else JSONObject()
        value.keys.forEach {
            value[it]?.let { nonNullValue ->
                valueConverter.toJsonValue(jsonObj, nonNullValue, it)
            }
        }
        when (jsonObject) {
            is JSONObject -> {
                if (key != null) {
                    jsonObject.put(key, jsonObj)
                }
            }
            is JSONArray -> {
                // Appending to an array ignores key, so {"a":1} is added as a new element.
                jsonObject.put(jsonObj)
            }
            else -> throw M800ApiErrorException(M800Error.SERIALIZATION_ERROR, "wrong jsonobject in toJson")
        }
    }
}
