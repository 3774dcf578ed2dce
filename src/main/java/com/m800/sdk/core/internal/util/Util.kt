/*
 * Resolves generic types against a concrete subtype. getSupertype uses getGenericSupertype to find
 * the generic form of a supertype by walking interfaces and superclasses, then resolve replaces
 * each type variable with the argument bound along that path. The resolve loop follows chains of
 * variables, and a visited set stops cycles. The three Impl classes override equals and hashCode
 * to match any reflective type of the same shape, and canonicalize converts types into them, so
 * resolved types can serve as map keys. Two null-tolerant Long comparisons and a platform package
 * check sit alongside.
 */
package com.m800.sdk.core.internal.util

import java.lang.reflect.GenericArrayType
import java.lang.reflect.GenericDeclaration
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType

/**
 * Type resolution for MSon, and the null-safe comparisons used on receipt sequence numbers.
 */
object Util {

    /**
     * True when both values are present and [a] is not larger than [b].
     */
    fun isSmallerOrEqual(a: Long?, b: Long?): Boolean = a != null && b != null && a <= b

    /**
     * True when both values are present and [a] is larger than [b].
     */
    fun isLarger(a: Long?, b: Long?): Boolean = a != null && b != null && a > b

    /**
     * Classes of the Java, Kotlin and Android platforms, whose private fields are not read.
     */
    fun isPlatformType(rawType: Class<*>): Boolean {
        // This is a plain prefix test on the binary class name, so any class in these packages
        // counts, including nested ones.
        val name = rawType.name
        return name.startsWith("android.") ||
            name.startsWith("androidx.") ||
            name.startsWith("java.") ||
            name.startsWith("javax.") ||
            name.startsWith("kotlin.") ||
            name.startsWith("kotlinx.") ||
            name.startsWith("scala.")
    }

    /**
     * A copy of [type] whose parts compare equal to every other type of the same declaration, so
     * it can serve as a cache key.
     */
    fun canonicalize(type: Type): Type = when (type) {
        is Class<*> -> if (type.isArray) GenericArrayTypeImpl(canonicalize(type.componentType)) else type
        is ParameterizedType -> if (type is ParameterizedTypeImpl) type else
            ParameterizedTypeImpl(type.ownerType, type.rawType, type.actualTypeArguments)
        is GenericArrayType -> if (type is GenericArrayTypeImpl) type else GenericArrayTypeImpl(type.genericComponentType)
        is WildcardType -> if (type is WildcardTypeImpl) type else WildcardTypeImpl(type.upperBounds, type.lowerBounds)
        else -> type
    }

    /**
     * [toResolve], a type used inside [contextRawType], with the type variables it names replaced
     * by what [context] binds them to.
     */
    fun resolve(context: Type, contextRawType: Class<*>, toResolve: Type): Type =
        resolve(context, contextRawType, toResolve, LinkedHashSet())

    /**
     * The loop only repeats in the type-variable case: a variable may resolve to another variable,
     * such as a subclass parameter that maps onto a superclass parameter, and that one is resolved
     * in turn. Every other branch returns.
     */
    private fun resolve(context: Type, contextRawType: Class<*>, type: Type, visited: MutableSet<TypeVariable<*>>): Type {
        var toResolve = type
        while (true) {
            when (toResolve) {
                is TypeVariable<*> -> {
                    // A variable already seen on this path is returned unresolved. This stops
                    // infinite loops on self-referencing bounds.
                    if (!visited.add(toResolve)) return toResolve
                    val previous = toResolve
                    toResolve = resolveTypeVariable(context, contextRawType, toResolve)
                    // An unchanged reference means the variable is not bound along the path (for
                    // example, it is declared by a method), so it is returned as is.
                    if (toResolve === previous) return toResolve
                }
                is Class<*> -> {
                    if (!toResolve.isArray) return toResolve
                    val componentType = toResolve.componentType
                    val newComponentType = resolve(context, contextRawType, componentType, visited)
                    // A non-array class has no variables. An array class only needs rebuilding
                    // when its component type changed, and then it becomes a GenericArrayTypeImpl.
                    return if (componentType === newComponentType) toResolve else GenericArrayTypeImpl(newComponentType)
                }
                is GenericArrayType -> {
                    val componentType = toResolve.genericComponentType
                    val newComponentType = resolve(context, contextRawType, componentType, visited)
                    return if (componentType === newComponentType) toResolve else GenericArrayTypeImpl(newComponentType)
                }
                is ParameterizedType -> {
                    val ownerType = toResolve.ownerType
                    // The owner type is resolved as well. For an inner class of a generic outer
                    // class, the owner can carry variables.
                    val newOwnerType = ownerType?.let { resolve(context, contextRawType, it, visited) }
                    var changed = newOwnerType !== ownerType
                    // ParameterizedTypeImpl returns a clone from getActualTypeArguments, so the
                    // writes into args below build the new argument list without altering the
                    // stored array.
                    val args = toResolve.actualTypeArguments
                    for (i in args.indices) {
                        val resolvedTypeArgument = resolve(context, contextRawType, args[i], visited)
                        if (resolvedTypeArgument !== args[i]) {
                            changed = true
                            args[i] = resolvedTypeArgument
                        }
                    }
                    // The original instance is kept when nothing changed. This lets callers detect
                    // "no change" with an identity check.
                    return if (changed) ParameterizedTypeImpl(newOwnerType, toResolve.rawType, args) else toResolve
                }
                is WildcardType -> {
                    val originalLowerBound = toResolve.lowerBounds
                    val originalUpperBound = toResolve.upperBounds
                    // A wildcard has either one lower bound (? super X) or an upper bound (?
                    // extends X). The rebuilt "super" form gets Object as its upper bound.
                    if (originalLowerBound.size == 1) {
                        val lowerBound = resolve(context, contextRawType, originalLowerBound[0], visited)
                        if (lowerBound !== originalLowerBound[0]) {
                            return WildcardTypeImpl(arrayOf(Any::class.java), arrayOf(lowerBound))
                        }
                    } else if (originalUpperBound.size == 1) {
                        val upperBound = resolve(context, contextRawType, originalUpperBound[0], visited)
                        if (upperBound !== originalUpperBound[0]) {
                            return WildcardTypeImpl(arrayOf(upperBound), emptyArray())
                        }
                    }
                    return toResolve
                }
                else -> return toResolve
            }
        }
    }

    /**
     * Example: for class Box : Holder<String>, resolving Holder's T finds Holder<String> as Box's
     * generic superclass. T sits at index 0 of Holder's type parameters, so the result is String.
     */
    private fun resolveTypeVariable(context: Type, contextRawType: Class<*>, unknown: TypeVariable<*>): Type {
        val declaredByRaw = declaringClassOf(unknown) ?: return unknown
        val declaredBy = getGenericSupertype(context, contextRawType, declaredByRaw)
        // If the supertype comes back raw (not parameterized), there is no argument to read, and
        // the variable stays unresolved.
        if (declaredBy is ParameterizedType) {
            val index = declaredByRaw.typeParameters.indexOf(unknown)
            return declaredBy.actualTypeArguments[index]
        }
        return unknown
    }

    private fun declaringClassOf(typeVariable: TypeVariable<*>): Class<*>? {
        val genericDeclaration: GenericDeclaration = typeVariable.genericDeclaration
        // Variables declared by a method or constructor give null here.
        return genericDeclaration as? Class<*>
    }

    /**
     * The generic form of the supertype [toResolve] of [context], found by walking up from
     * [rawType] through its interfaces and superclasses.
     */
    internal fun getGenericSupertype(context: Type, rawType: Class<*>, toResolve: Class<*>): Type {
        // Reaching the target class returns the current generic form. At the top level, that form
        // is the context itself.
        if (toResolve == rawType) return context
        // Interfaces are searched only when the target is an interface. The search recurses
        // through the first direct interface that leads to it.
        if (toResolve.isInterface) {
            val interfaces = rawType.interfaces
            for (i in interfaces.indices) {
                if (interfaces[i] == toResolve) {
                    return rawType.genericInterfaces[i]
                } else if (toResolve.isAssignableFrom(interfaces[i])) {
                    return getGenericSupertype(rawType.genericInterfaces[i], interfaces[i], toResolve)
                }
            }
        }
        // The superclass walk stops at Object or at a null superclass, and it never runs when
        // rawType is itself an interface.
        if (!rawType.isInterface) {
            var current: Class<*> = rawType
            while (current != Any::class.java) {
                val rawSupertype = current.superclass ?: break
                if (rawSupertype == toResolve) {
                    return current.genericSuperclass
                } else if (toResolve.isAssignableFrom(rawSupertype)) {
                    return getGenericSupertype(current.genericSuperclass, rawSupertype, toResolve)
                }
                current = rawSupertype
            }
        }
        // If no path is found, the raw target class is returned, which resolves to itself.
        return toResolve
    }

    /**
     * The supertype [supertype] of [context] with its type variables resolved against [context].
     */
    internal fun getSupertype(context: Type, contextRawType: Class<*>, supertype: Class<*>): Type {
        // A contextRawType that is not a subtype of supertype fails here with an
        // IllegalArgumentException that carries no message.
        if (!supertype.isAssignableFrom(contextRawType)) throw IllegalArgumentException()
        return resolve(context, contextRawType, getGenericSupertype(context, contextRawType, supertype))
    }

    private fun typeToString(type: Type): String = if (type is Class<*>) type.name else type.toString()

    /**
     * Every part is canonicalized at construction, so nested arrays and wildcards compare equal to
     * reflection's own objects.
     */
    internal class ParameterizedTypeImpl(ownerType: Type?, rawType: Type, typeArguments: Array<Type>) : ParameterizedType {
        private val ownerType: Type? = ownerType?.let { canonicalize(it) }
        private val rawType: Type = canonicalize(rawType)
        private val typeArguments: Array<Type> = Array(typeArguments.size) { canonicalize(typeArguments[it]) }

        // The clone keeps callers from changing the stored arguments.
        override fun getActualTypeArguments(): Array<Type> = typeArguments.clone()
        override fun getRawType(): Type = rawType
        override fun getOwnerType(): Type? = ownerType

        // Equality is defined against any ParameterizedType, not only this class, and a null owner
        // matches only a null owner.
        override fun equals(other: Any?): Boolean = other is ParameterizedType &&
            rawType == other.rawType &&
            ownerType == other.ownerType &&
            typeArguments.contentEquals(other.actualTypeArguments)

        override fun hashCode(): Int = typeArguments.contentHashCode() xor rawType.hashCode() xor (ownerType?.hashCode() ?: 0)

        // For example, this prints "java.util.List<java.lang.String>".
        override fun toString(): String = typeToString(rawType) +
            typeArguments.joinToString(", ", "<", ">") { typeToString(it) }
    }

    internal class GenericArrayTypeImpl(componentType: Type) : GenericArrayType {
        private val componentType: Type = canonicalize(componentType)

        override fun getGenericComponentType(): Type = componentType
        override fun equals(other: Any?): Boolean = other is GenericArrayType && componentType == other.genericComponentType
        override fun hashCode(): Int = componentType.hashCode()
        override fun toString(): String = typeToString(componentType) + "[]"
    }

    internal class WildcardTypeImpl(upperBounds: Array<Type>, lowerBounds: Array<Type>) : WildcardType {
        /**
         * Only the first upper bound and a single lower bound are kept. With no lower bound,
         * lowerBound is null and getLowerBounds returns an empty array.
         */
        private val upperBound: Type = canonicalize(upperBounds[0])
        private val lowerBound: Type? = if (lowerBounds.size == 1) canonicalize(lowerBounds[0]) else null

        override fun getUpperBounds(): Array<Type> = arrayOf(upperBound)
        override fun getLowerBounds(): Array<Type> = lowerBound?.let { arrayOf(it) } ?: emptyArray()
        override fun equals(other: Any?): Boolean = other is WildcardType &&
            upperBounds.contentEquals(other.upperBounds) && lowerBounds.contentEquals(other.lowerBounds)
        override fun hashCode(): Int = (lowerBound?.hashCode()?.plus(31) ?: 1) xor (31 + upperBound.hashCode())
        override fun toString(): String = when {
            lowerBound != null -> "? super " + typeToString(lowerBound)
            // With no lower bound and Object as the upper bound, the wildcard prints as an
            // unbounded "?".
            upperBound == Any::class.java -> "?"
            else -> "? extends " + typeToString(upperBound)
        }
    }
}
