/*
 * Maps Boolean, Int, Long, Float, Double and String types, in primitive or boxed form, to shared
 * converter instances. Any maps to an AnyConverter built with the given MSon, and every other type
 * gets null.
 */
package com.m800.sdk.core.network.mson.conv

import com.m800.sdk.core.network.mson.MSon
import com.m800.sdk.core.network.mson.MSonConverter
import java.lang.reflect.Type

internal class PrimitiveConverter {

    companion object {
        private val BOOLEAN_CONVERTER = BooleanConverter()
        private val INT_CONVERTER = IntConverter()
        private val LONG_CONVERTER = LongConverter()
        private val FLOAT_CONVERTER = FloatConverter()
        private val DOUBLE_CONVERTER = DoubleConverter()
        private val STRING_CONVERTER = StringConverter()

        /**
         * Types are matched by equality with these exact classes, so any other Type falls through
         * to null.
         */
        val FACTORY: (Type, Set<Annotation>, MSon) -> MSonConverter<*>? = { type, _, mson ->
            when {
                type == Boolean::class.javaPrimitiveType || type == Boolean::class.javaObjectType -> BOOLEAN_CONVERTER
                type == Int::class.javaPrimitiveType || type == Int::class.javaObjectType -> INT_CONVERTER
                type == Long::class.javaPrimitiveType || type == Long::class.javaObjectType -> LONG_CONVERTER
                type == Float::class.javaPrimitiveType || type == Float::class.javaObjectType -> FLOAT_CONVERTER
                type == Double::class.javaPrimitiveType || type == Double::class.javaObjectType -> DOUBLE_CONVERTER
                type == String::class.java || type == String::class.java -> STRING_CONVERTER
                // Unlike the cached converters above, a new instance is created on each lookup of
                // Any.
                type == Any::class.java -> AnyConverter(mson)
                else -> null
            }
        }
    }
}
