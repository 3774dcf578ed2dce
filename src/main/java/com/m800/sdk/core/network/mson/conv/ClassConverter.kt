/*
 * Binds plain objects to and from JSONObject by reflection. The factory walks a type and each of
 * its generic superclasses up to Any, collecting one FieldBinding per eligible field into a map
 * sorted by JSON name, each with a converter fetched from MSon. Reading creates an instance
 * through the no-argument constructor and lets each binding whose name is present in the JSON fill
 * its field. Writing lets every binding put its field into a JSONObject, which is then attached to
 * the parent object or array.
 */
package com.m800.sdk.core.network.mson.conv

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.mson.MSon
import com.m800.sdk.core.network.mson.MSonConverter
import com.m800.sdk.core.network.mson.MSonExcludeField
import com.m800.sdk.core.network.mson.MSonField
import com.m800.sdk.core.util.Types
import com.m800.sdk.core.util.Util

import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.TreeMap

import org.json.JSONArray
import org.json.JSONObject

class ClassConverter<T> private constructor(
    private val rawType: Class<T>,
    private val fieldsMap: Map<String, FieldBinding<*>>
) : MSonConverter<T> {

    /**
     * Array copy of the bindings in key order, used by both reading and writing.
     */
    private val fields = fieldsMap.values.toTypedArray()

    override fun fromJsonValue(value: Any, key: String?): T? {
        if (value == JSONObject.NULL) return null
        val json = when (value) {
            is JSONObject -> value
            is String -> {
                // A string is parsed as an object only when it starts with { and ends with };
                // anything else fails.
                if (value.startsWith("{") && value.endsWith("}"))
                    JSONObject(value)
                else throw M800ApiErrorException(M800Error.SERIALIZATION_ERROR)
            }
            else -> throw M800ApiErrorException(M800Error.SERIALIZATION_ERROR)
        }
        // Requires a no-argument constructor that reflection can call.
        val bean = rawType.newInstance() ?: throw M800ApiErrorException(
            error = M800Error.SERIALIZATION_ERROR,
            message = "newInstance $rawType fail."
        )
        fields.forEach {
            // Keys absent from the JSON leave the field at its constructor value; keys that are
            // present, even JSON null, are passed to the binding.
            if (json.has(it.name)) {
                (it as FieldBinding<T>).read(
                    bean,
                    json[it.name],
                    it.name
                )
            }
        }
        return bean
    }

    override fun toJsonValue(jsonObject: Any, value: T, key: String?) {
        // Fields go straight into the given object only when there is no key; with a key, or an
        // array or any other target, a new object is filled and attached below.
        val json = if (key != null || jsonObject !is JSONObject) JSONObject() else jsonObject
        for (k in fields) {
            (k as FieldBinding<T>).write(json, value as Any, k.name)
        }
        // A JSONObject target without a key was already filled in place, and targets of other
        // types receive nothing.
        if (jsonObject is JSONObject) {
            key?.let {
                jsonObject.put(it, json)
            }
        } else if (jsonObject is JSONArray) {
            jsonObject.put(json)
        }
    }

    companion object {
        /**
         * Returns null for types that are neither a Class nor a ParameterizedType, for example
         * type variables or wildcards.
         */
        val FACTORY = { type: Type, annotation: Set<Annotation>, mson: MSon ->
            var converter: MSonConverter<*>? = null

            if (type is Class<*> || type is ParameterizedType) {
                val rawType = Types.getRawType(type)
                val fieldsMap = TreeMap<String, FieldBinding<*>>()

                var t = type
                // Visits the type and then its superclasses through genericSuperclass, so fields
                // of generic parents resolve against their type arguments; a type whose chain ends
                // in null before Any, such as an interface, fails.
                while (t != Any::class.java) {
                    createFieldBinding(mson, t, fieldsMap)
                    val rt = Types.getRawType(t) ?: throw M800ApiErrorException(
                        M800Error.SERIALIZATION_ERROR,
                        "get super generic fail"
                    )
                    t = rt.genericSuperclass ?: throw M800ApiErrorException(
                        M800Error.SERIALIZATION_ERROR,
                        "get super generic fail"
                    )
                }
                converter = ClassConverter(rawType, fieldsMap)
            }

            converter
        }

        /**
         * Adds bindings for the fields declared directly on the raw class of t, resolving each
         * field's generic type against t.
         */
        internal fun createFieldBinding(mson: MSon, t: Type, fields: TreeMap<String, FieldBinding<*>>) {
            val rawType = Types.getRawType(t)
            val platformType = Util.isPlatformType(rawType)

            for (field in rawType.declaredFields) {
                if (field.getAnnotation(MSonExcludeField::class.java) != null
                    || !includeField(platformType, field.modifiers)) continue

                val type = Util.resolve(t, rawType, field.genericType)
                var name = field.name
                // The converter lookup gets the Java field name, before any MSonField rename.
                val converter = mson.getConverter<Any?>(type, name) ?: throw M800ApiErrorException(
                    M800Error.SERIALIZATION_ERROR,
                    "$type not support converters"
                )

                // Lets the binding read and write private fields.
                field.isAccessible = true

                val annotation = field.getAnnotation(
                    MSonField::class.java
                )
                annotation?.let {
                    name = it.name
                }

                val fb = FieldBinding(name, field, converter)
                // A repeated JSON name, from a rename or from a field with the same name in a
                // superclass, raises an error naming both fields.
                fields.put(name, fb)?.let {
                    throw M800ApiErrorException(
                        M800Error.SERIALIZATION_ERROR,
                        "Conflict! ${it.field} and ${fb.field}"
                    )
                }
            }
        }

        /**
         * Static and transient fields are skipped; for platform classes only public or protected
         * fields count, while other classes include private and package-private fields too.
         */
        private fun includeField(platformType: Boolean, modifiers: Int): Boolean {
            return !Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)
                && (Modifier.isPublic(modifiers) || Modifier.isProtected(modifiers) || !platformType)
        }
    }
}
