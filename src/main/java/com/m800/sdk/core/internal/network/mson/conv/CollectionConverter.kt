/*
 * Converts between JSON arrays and Kotlin collections and hands all element work to a single
 * element converter. Subclasses choose the collection type through createCollection. For any List
 * type, FACTORY looks up the converter for the element type and then builds a list-backed
 * subclass. Reading walks the array index by index; writing walks the collection in iteration
 * order and then attaches the filled array to the caller's target.
 */
package com.m800.sdk.core.internal.network.mson.conv

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.mson.MSon
import com.m800.sdk.core.internal.network.mson.MSonConverter
import com.m800.sdk.core.internal.util.Types
import java.lang.reflect.Type
import org.json.JSONArray
import org.json.JSONObject

abstract class CollectionConverter<C : Collection<T>, T>(
    private val elementConverter: MSonConverter<T>
) : MSonConverter<C> {

    override fun fromJsonValue(value: Any, key: String?): C? {
        // A null value in a JSONObject accessed by get() operation will show a value of type JSONObject.NULL
        if (value == JSONObject.NULL) {
            return null
        }

        // JSON text held in a string is parsed as well when it starts with '[' and ends with ']'.
        val jsonArray = if (value is JSONArray) {
            value
        } else if (value is String && value.startsWith("[") && value.endsWith("]")) {
            JSONArray(value)
        } else {
            throw M800ApiErrorException(M800Error.SERIALIZATION_ERROR, "Need JSONArray in CollectionConverter, key=$key")
        }

        return createCollection().apply {
            for (i in 0 until jsonArray.length()) {
                val jsonValue = jsonArray[i]
                // Elements that convert to null are dropped. So reading [1, null, 2] with a
                // converter that maps JSONObject.NULL to null gives a collection of two elements.
                elementConverter.fromJsonValue(jsonValue)?.also {
                    add(it)
                }
            }
        } as C
    }

    /**
     * With a null key and a JSONArray target, the elements are written straight into that array;
     * otherwise a new array is filled and then stored under key or appended.
     */
    override fun toJsonValue(jsonObject: Any, value: C, key: String?) {
        (if (key == null && jsonObject is JSONArray) jsonObject else JSONArray()).also { json ->
            value.forEach {
                // A nested collection gets its own inner array, passed with a null key so that the
                // element converter fills it in place; this way [[1,2],[3]] keeps both levels.
                if (it is Collection<*>) {
                    json.put(JSONArray().also { inner -> elementConverter.toJsonValue(inner, it, null) })
                } else {
                    elementConverter.toJsonValue(json, it, null)
                }
            }

            when (jsonObject) {
                is JSONObject -> {
                    // With a JSONObject target and a null key, the array is built but never
                    // attached.
                    key?.let { jsonObject.put(key, json) }
                }
                is JSONArray -> {
                    // Elements were written straight into the given array; don't add it to itself
                    if (json !== jsonObject) {
                        jsonObject.put(json)
                    }
                }
                else -> throw M800ApiErrorException(M800Error.SERIALIZATION_ERROR, "wrong jsonobject in toJson")
            }
        }
    }

    abstract fun createCollection(): MutableCollection<T>

    companion object {
        val FACTORY: (Type, Set<Annotation>, MSon) -> MSonConverter<*>? = { type: Type, _: Set<Annotation>, mson: MSon ->
            List::class.java.isAssignableFrom(Types.getRawType(type)).takeIf { it }?.let {
                // The element type comes from the Collection type argument, for example Int for
                // List<Int>.
                val elementType = Types.collectionElementType(type, Collection::class.java)
                val elementConverter = mson.getConverter<Any>(elementType)
                    ?: throw M800ApiErrorException(M800Error.SERIALIZATION_ERROR, "No converter for $elementType")

                object : CollectionConverter<Collection<Any>, Any>(elementConverter) {
                    override fun createCollection(): MutableCollection<Any> {
                        // The result is always a mutable list, whatever List subtype was asked
                        // for.
                        return mutableListOf()
                    }
                }
            }
        }
    }
}

private const val ERROR_TYPE = "Need JSONArray in CollectionConverter"
