/*
 * Converts JSON objects to Map<String, T> and back, passing every entry value through a converter
 * chosen from the map's declared value type. The private constructor means FACTORY is the only way
 * to build one. It returns null for non-Map types and throws when the value type has no converter.
 * Reading builds a new mutable map. Writing either nests a fresh object under a key or, with no
 * key and an object parent, merges the entries into that parent.
 */
package com.m800.sdk.core.internal.network.mson.conv

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.mson.MSon
import com.m800.sdk.core.internal.network.mson.MSonConverter
import com.m800.sdk.core.internal.util.Types
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import org.json.JSONArray
import org.json.JSONObject

internal class MapConverter<T> private constructor(private val valueConverter: MSonConverter<T>) : MSonConverter<Map<String, T>> {
    companion object {
        val FACTORY: (Type, Set<Annotation>, MSon) -> MSonConverter<*>? = { type, annotation, mson ->
            var result: MSonConverter<*>? = null
            val clazz = Types.getRawType(type)
            if (Map::class.java.isAssignableFrom(clazz)) {
                // Index 1 is the value type. The key type at index 0 is never checked, and entries
                // are always keyed by the JSON string keys.
                var valueType = Types.mapKeyAndValueTypes(type, clazz)[1]
                if (valueType is WildcardType && valueType.lowerBounds.isEmpty() && valueType.upperBounds.size == 1) { // unwrap an upper-bounded wildcard value type
                    // For example, Map<String, ? extends Number> is looked up as Number.
                    valueType = valueType.upperBounds[0]
                }

                val valueConverter = mson.getConverter<Any?>(valueType)
                if (valueConverter != null) {
                    result = MapConverter(valueConverter)
                } else {
                    // A Map whose value type has no converter fails at the moment the converter is
                    // requested, not at read time.
                    throw M800ApiErrorException(M800Error.SERIALIZATION_ERROR, "$valueType not found in converters")
                }
            }

            result
        }
    }

    override fun fromJsonValue(value: Any, key: String?): Map<String, T>? {
        if (value == JSONObject.NULL) {
            return null
        }
        if (value !is JSONObject) {
            throw M800ApiErrorException(M800Error.SERIALIZATION_ERROR, "not jsonobject in map converter")
        }

        val result = mutableMapOf<String, T>()
        val keyIter = value.keys()
        while (keyIter.hasNext()) {
            val mapK = keyIter.next()
            val mapV = value[mapK]
            // The entry key is passed along, so nested converters see which key they are handling.
            val valueObj = valueConverter.fromJsonValue(mapV, mapK)
            // Entries that convert to null, such as a JSON null read by the Date converter, are
            // dropped, so the map can hold fewer keys than the JSON.
            if (valueObj != null) {
                result[mapK] = valueObj
            }
        }

        return result
    }

    override fun toJsonValue(jsonObject: Any, value: Map<String, T>, key: String?) {
        // With key "meta", the entries go into a new object written as {"meta":{...}}. With a null
        // key and a JSONObject parent, they merge straight into the parent.
        val retJson = if (key != null || jsonObject !is JSONObject) {
            JSONObject()
        } else { // no key: write the entries straight into the parent object
            jsonObject
        }

        for (jsonKey in value.keys) {
            // Null map values are skipped rather than written as JSON null.
            val jsonValue = value[jsonKey] ?: continue
            valueConverter.toJsonValue(retJson, jsonValue, jsonKey)
        }

        if (jsonObject is JSONObject) {
            // When merging into the parent, the entries are already in place, so nothing more is
            // put.
            if (key != null) {
                jsonObject.put(key, retJson)
            }
        } else if (jsonObject is JSONArray) {
            jsonObject.put(retJson)
        } else {
            // Any other container throws, after the entries have already been converted into a
            // detached object.
            throw M800ApiErrorException(M800Error.SERIALIZATION_ERROR, "wrong jsonobject in toJson")
        }
    }
}
