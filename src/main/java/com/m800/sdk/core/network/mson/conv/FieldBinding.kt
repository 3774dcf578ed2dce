/*
 * Ties a JSON name to a reflected field and the converter for its type: read stores the converted
 * JSON value into the field of a target object, and write passes the field's current value to the
 * converter.
 */
package com.m800.sdk.core.network.mson.conv

import com.m800.sdk.core.network.mson.MSonConverter
import java.lang.reflect.Field

internal class FieldBinding<T>(val name: String,
                               val field: Field,
                               val converter: MSonConverter<T>) {

    fun read(fieldObject: Any, value: Any, key: String? = null) {
        // Setting null on a primitive field makes Field.set throw IllegalArgumentException.
        field.set(fieldObject, converter.fromJsonValue(value, key))
    }

    fun write(jsonObject: Any, fieldObject: Any, key: String? = null) {
        @Suppress("unchecked_cast")
        field.get(fieldObject)?.let {
            converter.toJsonValue(jsonObject, it as T, key)
        }
    }

}
