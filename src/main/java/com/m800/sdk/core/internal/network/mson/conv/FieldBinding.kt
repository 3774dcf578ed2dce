/*
 * Binds one reflected Field to its converter, so a JSON value can be set on an object and a
 * field's value can be written out.
 */
package com.m800.sdk.core.internal.network.mson.conv

import com.m800.sdk.core.internal.network.mson.MSonConverter
import java.lang.reflect.Field

class FieldBinding<T>(val name: String, val field: Field, val converter: MSonConverter<T>) {

    fun read(fieldObject: Any, value: Any, key: String? = null) {
        val newValue = converter.fromJsonValue(value, key)
        field.set(fieldObject, newValue)
    }

    fun write(jsonObject: Any, fieldObject: Any, key: String? = null) {
        // Null field values are skipped, so no key is written for them at all.
        val fieldValue = field.get(fieldObject) ?: return
        converter.toJsonValue(jsonObject, fieldValue as T, key)
    }
}
