/*
 * Converts between JSON arrays and Kotlin collections, handing each element to a converter for the
 * element type. The companion's FACTORY checks whether the requested type is a List, looks up the
 * element converter from the MSon instance and returns an anonymous subclass whose
 * createCollection builds an ArrayList; for any other type it returns null. fromJsonValue fills a
 * fresh collection from the array, and toJsonValue writes the elements into a new JSONArray and
 * then attaches that array to the enclosing holder.
 */
package com.m800.sdk.core.network.mson.conv

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.mson.MSon
import com.m800.sdk.core.network.mson.MSonConverter
import com.m800.sdk.core.util.Types
import org.json.JSONArray
import org.json.JSONObject
import java.lang.reflect.Type

private const val ERROR_TYPE = "Need JSONArray in CollectionConverter"

internal abstract class CollectionConverter<C : Collection<T>, T>(
    private val elementConverter: MSonConverter<T>
) : MSonConverter<C> {

    companion object {
        val FACTORY: (Type, Set<Annotation>, MSon) -> MSonConverter<*>? = { type: Type, annotation: Set<Annotation>, mson: MSon ->
            if (List::class.java.isAssignableFrom(Types.getRawType(type))) {
                val elementType = Types.collectionElementType(type, Collection::class.java)
                // A List whose element type has no converter fails here, when its converter is
                // requested, not later during parsing.
                val elementConverter = mson.getConverter(elementType)
                        ?: throw M800ApiErrorException(M800Error.SERIALIZATION_ERROR, "No converter for $elementType")
                @Suppress("unchecked_cast")
                object : CollectionConverter<Collection<Any>, Any>(elementConverter as MSonConverter<Any>) {
                    override fun createCollection(): MutableCollection<Any> {
                        return ArrayList()
                    }
                }
            } else {
                null
            }
        }
    }

    /**
     * The result is cast to C without a check in fromJsonValue, so a subclass must return an
     * instance of C.
     */
    abstract fun createCollection(): MutableCollection<T>

    override fun fromJsonValue(value: Any, key: String?): C? {
        // JSON null gives a null collection, not an empty one.
        if (value == JSONObject.NULL) {
            return null
        }
        // A string holding a JSON array literal is parsed as an array
        val array = if (value is JSONArray) {
            value
        } else if (value is String && value.startsWith("[") && value.endsWith("]")) {
            JSONArray(value)
        } else {
            throw M800ApiErrorException(M800Error.SERIALIZATION_ERROR, "$ERROR_TYPE, key=${key}")
        }

        val result = createCollection()
        for (i in 0 until array.length()) {
            val elementValue = array.get(i)
            // An element whose converter returns null is skipped, so the collection can be shorter
            // than the array.
            elementConverter.fromJsonValue(elementValue)?.let { element ->
                result.add(element)
            }
        }
        @Suppress("unchecked_cast")
        return result as C
    }

    override fun toJsonValue(jsonObject: Any, value: C, key: String?) {
        // A new array is built each time, so a list inside a list is added as a nested array.
        val array = JSONArray()

        value.forEach { elem ->
            elementConverter.toJsonValue(array, elem, null)
        }

        // Inside a JSONObject with a null key, nothing is written and no error is raised.
        when (jsonObject) {
            is JSONObject -> key?.let { jsonObject.put(it, array) }
            is JSONArray -> jsonObject.put(array)
            else -> throw M800ApiErrorException(M800Error.SERIALIZATION_ERROR, "wrong jsonobject in toJson")
        }
    }
}
