package com.m800.liveconnect.mobile.sdk.uikit.ui.action

// Builds the "LC#<name>" log tag; anonymous classes are tagged with their outermost class name
internal fun actionLogTag(cls: Class<*>): String {
    val simpleName = when {
        // For "a.b.Outer$1" this keeps "Outer", the text between the last dot and the first dollar
        // sign.
        cls.isAnonymousClass -> cls.name.let { it.substring(it.lastIndexOf('.') + 1, it.indexOf('$')) }
        // A companion object is tagged with its enclosing class, so companion logs share the
        // owner's tag.
        cls.kotlin.isCompanion -> cls.enclosingClass?.simpleName
        else -> cls.simpleName
    }
    return "LC#$simpleName"
}
