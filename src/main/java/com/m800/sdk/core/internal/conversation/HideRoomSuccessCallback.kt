package com.m800.sdk.core.internal.conversation

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred

/**
 * The stored error, which is cleared to null on success, lets the caller tell an API failure apart
 * from a plain false.
 */
internal class HideRoomSuccessCallback(
        private val apiThrowable: Ref.ObjectRef<Throwable>,
        private val deferred: CompletableDeferred<Boolean>
): (Boolean?, Throwable?) -> Unit {
    override fun invoke(result: Boolean?, error: Throwable?) {
        // Keep the API error for the caller and complete as false when there is one
        apiThrowable.element = error
        if (error != null) {
            deferred.complete(false)
            return
        }
        // A success counts as true even when the result value is null or false.
        deferred.complete(true)
    }
}
