package com.m800.liveconnect.mobile.sdk.uikit.utils

// Log tag taken from the static type of the receiver.
internal inline val <reified T : Any> T.tag: String
    get() =
        T::class.java.let {
            when {
                // An anonymous class name looks like Outer$1; this keeps the part after the last
                // dot and before the first dollar sign.
                it.isAnonymousClass -> it.name.substring(it.name.lastIndexOf('.') + 1, it.name.indexOf('$'))
                // A companion object reports its enclosing class name instead of Companion.
                T::class.isCompanion -> it.enclosingClass?.simpleName ?: it.simpleName
                else -> it.simpleName
            }
        }
