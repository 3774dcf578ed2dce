package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.sdk.core.internal.logger.LiveConnectLogger
import kotlinx.coroutines.CompletableDeferred
import kotlin.reflect.KClass

// The class name that log tags use, by TAG()'s rule, for callers that hold a class rather than a receiver of its
// type (TAG() takes the class from its receiver): an anonymous class ("a.b.Outer$1") gives its outer class, a
// companion its enclosing class.
fun KClass<*>.getLogTag(): String = when {
    java.isAnonymousClass -> java.name.let { it.substring(it.lastIndexOf('.') + 1, it.indexOf('$')) }
    isCompanion -> java.enclosingClass?.simpleName ?: java.simpleName
    else -> java.simpleName
}

fun KClass<*>.getSimpleName(): String = getLogTag()

fun KClass<*>.getTag(): String = getLogTag()

// X::class.logTag(): without it the receiver form below would take T = KClass<X> and give "KClass".
fun KClass<*>.logTag(): String = getLogTag()

// The "LC#" log tag of class T.
inline fun <reified T : Any> getLoggerTag(): String = "LC#" + T::class.getLogTag()

val KClass<*>.logTag: String
    @JvmName("logTagOfClass") get() = getLogTag()

inline fun <reified T : Any> T.getLogTag(): String = TAG().removePrefix("LC#")

inline fun <reified T : Any> T.logTag(): String = TAG().removePrefix("LC#")

inline val <reified T : Any> T.logTag: String
    @JvmName("logTagOfReceiver") get() = TAG().removePrefix("LC#")

// Logs under the "LC#" tag of the given source's class.
fun LiveConnectLogger.logD(source: Any, message: String) = d("LC#" + source::class.getLogTag(), message)

fun LiveConnectLogger.logI(source: Any, message: String) = i("LC#" + source::class.getLogTag(), message)

fun LiveConnectLogger.loge(source: Any, message: String, throwable: Throwable) =
    errorException("LC#" + source::class.getLogTag(), message, throwable)

inline fun <reified T : Any> T.logI(message: String) = getLogger().i(TAG(), message)

// The same class-derived name under the other names that callers use.
fun Class<*>.getClassNameForLogger(): String = kotlin.getLogTag()

fun Class<*>.getSimpleTagName(): String = kotlin.getLogTag()

// "LC#" followed by the class name.
fun tagLC(clazz: Class<*>): String = "LC#" + clazz.kotlin.getLogTag()

fun CompletableDeferred<*>.generateLogTag(): String = TAG()

// Full log tags, "LC#" followed by the class name.
inline fun <reified T : Any> T.getScopeLogTag(): String = TAG()

inline fun <reified T : Any> T.lcTag(): String = TAG()

inline val <reified T : Any> T.loggerTag: String
    @JvmName("loggerTagOfReceiver") get() = TAG()
