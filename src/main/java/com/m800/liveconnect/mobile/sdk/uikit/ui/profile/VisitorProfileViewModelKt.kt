package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

/**
 * Log tag "LC#<name>" for [T]. Anonymous classes use the part of the binary name between the package
 * and the first '$', companion objects use the enclosing class name.
 */
internal inline fun <reified T : Any> logTag(): String {
    val name = when {
        // For "a.b.Outer$1" this gives "Outer"; it assumes the name contains a '$'.
        T::class.java.isAnonymousClass -> T::class.java.name.let { it.substring(it.lastIndexOf('.') + 1, it.indexOf('$')) }
        T::class.isCompanion -> T::class.java.enclosingClass?.simpleName
        else -> T::class.simpleName
    }
    return "LC#$name"
}
