package com.m800.sdk.core.internal.conversation

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

/**
 * Stores the error of the hide request, then completes the deferred: true when the room was
 * hidden, false on error.
 */
internal class HideRoomResultCallback(
        private val apiThrowable: Ref.ObjectRef<Throwable>,
        private val deferred: CompletableDeferred<Boolean>
) : (Boolean?, Throwable?) -> Unit {
    override fun invoke(result: Boolean?, error: Throwable?) {
        apiThrowable.element = error
        deferred.complete(error == null)
    }
}
