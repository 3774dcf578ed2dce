@file:JvmName("KotlinUtilKt")

package com.m800.sdk.core.util

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/**
 * The block gets the deferred both as its receiver and as its parameter, so callers may write
 * `deferize { complete(x) }` or `deferize { deferred -> deferred.complete(x) }`.
 */
suspend fun <T> deferize(block: suspend CompletableDeferred<T>.(CompletableDeferred<T>) -> Unit): Deferred<T> = CompletableDeferred<T>().apply {
    block(this, this)
}
