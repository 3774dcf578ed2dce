/*
 * Turns the pin-room callback into a deferred completion and saves the error in the shared holder
 * for the awaiting caller.
 */
package com.m800.sdk.core.internal.conversation

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

internal class PinRoomCallback(
        private val apiThrowable: Ref.ObjectRef<Throwable>,
        private val deferred: CompletableDeferred<Boolean>
) : (Boolean?, Throwable?) -> Unit {
    /**
     * The Boolean result is ignored. A null error completes with true even when result is false or
     * null.
     */
    override fun invoke(result: Boolean?, error: Throwable?) {
        apiThrowable.element = error
        if (error != null) {
            deferred.complete(false)
            return
        }
        deferred.complete(true)
    }
}
