/*
 * Hands a new CompletableDeferred to the block, then returns it, completed or not; await waits for
 * completion.
 */
package com.m800.liveconnect.mobile.sdk.core.util

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

suspend fun <T> deferize(block: suspend CompletableDeferred<T>.() -> Unit): Deferred<T> {
    val deferred = CompletableDeferred<T>()
    block(deferred)
    return deferred
}
