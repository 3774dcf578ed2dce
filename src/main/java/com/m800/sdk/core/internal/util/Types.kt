package com.m800.sdk.core.internal.util

import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType

/**
 * Builds and takes apart the reflective [Type]s that MSon looks its converters up by.
 */
object Types {

    /**
     * A type of [rawType] parameterized by [typeArguments], equal to the one reflection gives for
     * the same declaration.
     */
    fun newParameterizedType(rawType: Type, vararg typeArguments: Type): ParameterizedType {
        require(typeArguments.isNotEmpty()) { "Missing type arguments for $rawType" }
        val raw = getRawType(rawType)
        return Util.ParameterizedTypeImpl(raw.enclosingClass, raw, arrayOf(*typeArguments))
    }

    /**
     * The class behind [type]: the raw type of a parameterized type, an array class for a generic
     * array, the upper bound of a wildcard, and Object for a type variable.
     */
    fun getRawType(type: Type?): Class<*> = when (type) {
        is Class<*> -> type
        is ParameterizedType -> type.rawType as Class<*>
        is GenericArrayType -> java.lang.reflect.Array.newInstance(getRawType(type.genericComponentType), 0).javaClass
        is TypeVariable<*> -> Any::class.java
        is WildcardType -> getRawType(type.upperBounds[0])
        else -> throw IllegalArgumentException("Expected a Class, ParameterizedType, or GenericArrayType, but <$type> is of type ${type?.javaClass?.name}")
    }

    /**
     * The element type of [context], a subtype of the collection class [contextRawType].
     */
    fun collectionElementType(context: Type, contextRawType: Class<*>): Type {
        var collectionType = Util.getSupertype(context, contextRawType, Collection::class.java)
        if (collectionType is WildcardType) {
            collectionType = collectionType.upperBounds[0]
        }
        return if (collectionType is ParameterizedType) collectionType.actualTypeArguments[0] else Any::class.java
    }

    /**
     * The key and value types of [context], a subtype of the map class [contextRawType].
     */
    fun mapKeyAndValueTypes(context: Type, contextRawType: Class<*>): Array<Type> {
        if (context == java.util.Properties::class.java) {
            return arrayOf(String::class.java, String::class.java)
        }
        val mapType = Util.getSupertype(context, contextRawType, Map::class.java)
        return if (mapType is ParameterizedType) mapType.actualTypeArguments else arrayOf(Any::class.java, Any::class.java)
    }
}
