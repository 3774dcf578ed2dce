/*
 * Hands out one shared converter per primitive-like type through a factory that matches on exact
 * Type equality, covering both the boxed and the primitive Java class. Any gets a new AnyConverter
 * bound to the MSon instance, and every other type yields null. The file also defines
 * toPrimitiveJson, the writer the numeric converters call.
 */
package com.m800.sdk.core.internal.network.mson.conv

import com.m800.sdk.core.internal.network.mson.MSon
import com.m800.sdk.core.internal.network.mson.MSonConverter
import java.lang.reflect.Type
import org.json.JSONArray
import org.json.JSONObject

internal class PrimitiveConverter {

    companion object {
        /**
         * These instances are created once and returned on every factory call.
         */
        private val BOOLEAN_CONVERTER: BooleanConverter = BooleanConverter()
        private val INT_CONVERTER: IntConverter = IntConverter()
        private val LONG_CONVERTER: LongConverter = LongConverter()
        private val FLOAT_CONVERTER: FloatConverter = FloatConverter()
        private val DOUBLE_CONVERTER: DoubleConverter = DoubleConverter()
        private val STRING_CONVERTER: StringConverter = StringConverter()

        val FACTORY: (Type, Set<Annotation>, MSon) -> MSonConverter<out Any>? = { type, annotation, mson ->
            when (type) {
                Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType -> BOOLEAN_CONVERTER
                Int::class.javaObjectType, Int::class.javaPrimitiveType -> INT_CONVERTER
                Long::class.javaObjectType, Long::class.javaPrimitiveType -> LONG_CONVERTER
                Float::class.javaObjectType, Float::class.javaPrimitiveType -> FLOAT_CONVERTER
                Double::class.javaObjectType, Double::class.javaPrimitiveType -> DOUBLE_CONVERTER
                String::class.java -> STRING_CONVERTER
                // Unlike the other cases, each request for Any builds a new converter.
                Any::class.java -> AnyConverter(mson)
                else -> null
            }
        }
    }

}

private const val STRING = "string"
private const val INT = "int"
private const val LONG = "long"
private const val DOUBLE = "double"
private const val FLOAT = "float"
private const val BOOLEAN = "boolean"
private const val FAIL_MSG = "convert %s fail. must be JSONObject"

/**
 * Puts the value under key in a JSONObject or appends it to a JSONArray. Any other container is
 * ignored without error.
 */
inline fun <reified T> toPrimitiveJson(jsonObject: Any, value: T, key: String?) {
    when (jsonObject) {
        is JSONObject -> jsonObject.put(key, value)
        is JSONArray -> jsonObject.put(value)
    }
}
