/*
 * Maps an object to and from a JSON object by reflection on its fields. FACTORY walks the class
 * and its superclasses and builds one FieldBinding per included field, keyed by JSON name, then
 * passes that sorted map to a ClassConverter. Reading creates an instance through the no-argument
 * constructor and fills each field whose name appears in the JSON. Writing asks each binding to
 * put its field into a JSON object, which is then attached to the caller's object or array.
 */
package com.m800.sdk.core.internal.network.mson.conv

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.mson.MSon
import com.m800.sdk.core.internal.network.mson.MSonConverter
import com.m800.sdk.core.internal.network.mson.MSonExcludeField
import com.m800.sdk.core.internal.network.mson.MSonField
import com.m800.sdk.core.internal.util.Types
import com.m800.sdk.core.internal.util.Util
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
     * The TreeMap is sorted by JSON name, so reads and writes visit the fields in alphabetical
     * order.
     */
    private val fields = fieldsMap.values.toTypedArray()

    override fun fromJsonValue(value: Any, key: String?): T? {
        // A null value in a JSONObject accessed by get() operation will show a value of type JSONObject.NULL
        if (value == JSONObject.NULL) {
            return null
        }

        val jsonObject = when {
            value is JSONObject -> value
            // JSON text held in a string is parsed as well when it starts with '{' and ends with
            // '}', for example {"a":1}.
            value is String && value.startsWith("{") && value.endsWith("}") -> JSONObject(value)
            else -> throw M800ApiErrorException(M800Error.SERIALIZATION_ERROR)
        }

        // Class.newInstance needs an accessible no-argument constructor; any field missing from
        // the JSON keeps the value that constructor gave it.
        return rawType.newInstance()?.also { instance ->
            fields.forEach { field ->
                if (jsonObject.has(field.name)) {
                    val fieldValue = jsonObject.get(field.name)
                    field.read(instance, fieldValue, field.name)
                }
            }
        } ?: throw M800ApiErrorException(M800Error.SERIALIZATION_ERROR, "newInstance $rawType fail.")
    }

    /**
     * With a null key and a JSONObject target, the fields are merged straight into the caller's
     * object; otherwise a new object is filled and then stored under key or appended to an array.
     */
    override fun toJsonValue(jsonObject: Any, value: T, key: String?) {
        (if (key == null && jsonObject is JSONObject) jsonObject else JSONObject()).let { json ->
            fields.forEach { field ->
                field.write(json, value as Any, field.name)
            }

            // In the merge case, key is null, so nothing more is put; a target of any other type
            // gets nothing attached.
            when (jsonObject) {
                is JSONObject -> key?.let { jsonObject.put(it, json) }
                is JSONArray -> jsonObject.put(json)
            }
        }
    }

    companion object {
        val FACTORY: (Type, Set<Annotation>, MSon) -> MSonConverter<*>? = { type: Type, _: Set<Annotation>, mson: MSon ->
            if (type is Class<*> || type is ParameterizedType) {
                val rawType = Types.getRawType(type)

                val fieldsMap = TreeMap<String, FieldBinding<*>>()
                var currentType = type
                // Each pass adds the declared fields of one class in the chain and stops at Any
                // (java.lang.Object); genericSuperclass keeps the type arguments, so the fields of
                // a generic parent are resolved against them.
                while (currentType != Any::class.java) {
                    createFieldBinding(mson, currentType, fieldsMap)

                    // A null superclass, as for an interface type, ends the walk with an error
                    // rather than looping forever.
                    currentType = Types.getRawType(currentType)?.genericSuperclass
                        ?: throw M800ApiErrorException(M800Error.SERIALIZATION_ERROR, "get super generic fail")
                }

                ClassConverter(rawType, fieldsMap)
            } else {
                // This factory gives no converter for types that are neither a Class nor a
                // ParameterizedType.
                null
            }
        }

        internal fun createFieldBinding(mson: MSon, t: Type, fields: TreeMap<String, FieldBinding<*>>) {
            val raw = Types.getRawType(t)
            val platformType = Util.isPlatformType(raw)

            raw.declaredFields.forEach { field ->
                if (field.getAnnotation(MSonExcludeField::class.java) == null &&
                    includeField(platformType, field.modifiers)
                ) {

                    val jsonType = Util.resolve(t, raw, field.genericType)
                    var jsonName = field.name
                    // The lookup gets the declared field name; the MSonField rename below changes
                    // only the JSON key.
                    val converter = mson.getConverter<Any>(jsonType, jsonName)
                        ?: throw M800ApiErrorException(M800Error.SERIALIZATION_ERROR, "$jsonType not support converters")

                    // This lets FieldBinding read and write private fields.
                    field.isAccessible = true

                    field.getAnnotation(MSonField::class.java)?.let {
                        jsonName = it.name
                    }

                    val fieldBinding = FieldBinding(jsonName, field, converter)
                    // TreeMap.put returns the earlier binding. So if two fields share one JSON
                    // name, such as a subclass field and a parent field both named id, the code
                    // throws a conflict error instead of letting one replace the other.
                    fields.put(jsonName, fieldBinding)?.let { oldField ->
                        throw M800ApiErrorException(
                            M800Error.SERIALIZATION_ERROR,
                            "Conflict! ${oldField.field} and ${fieldBinding.field}"
                        )
                    }
                }
            }
        }

        /**
         * Static and transient fields are never bound. For platform classes, only public or
         * protected fields are bound, so a private field of such a class is skipped.
         */
        private fun includeField(platformType: Boolean, modifiers: Int) =
            !Modifier.isStatic(modifiers) &&
                    !Modifier.isTransient(modifiers) &&
                    (!platformType || Modifier.isPublic(modifiers) || Modifier.isProtected(modifiers))
    }
}
