@file:JvmName("KotlinUtilKt")

package com.m800.sdk.core.util

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

suspend fun <T> deferize(block: suspend (CompletableDeferred<T>) -> Unit): Deferred<T> = CompletableDeferred<T>().apply {
    block(this)
}
