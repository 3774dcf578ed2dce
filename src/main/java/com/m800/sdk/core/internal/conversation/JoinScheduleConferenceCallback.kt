/*
 * Turns the join-conference result callback into a deferred completion and stores the error for
 * the caller that awaits it.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.scheduleconference.ScheduleConferenceResult.JoinResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

internal class JoinScheduleConferenceCallback(
        private val apiThrowable: Ref.ObjectRef<Throwable>,
        private val deferred: CompletableDeferred<JoinResult?>
) : (JoinResult?, Throwable?) -> Unit {

    override fun invoke(joinResult: JoinResult?, error: Throwable?) {
        // The error is stored before the deferred completes, so the resumed caller can read it. A
        // null error also overwrites any earlier value.
        apiThrowable.element = error
        if (error != null) {
            deferred.complete(null)
            return
        } else {
            // joinResult may itself be null here, so a null result does not always mean the join
            // failed.
            deferred.complete(joinResult)
        }
    }
}
