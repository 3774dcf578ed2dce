/*
 * Suspends until the scheduled-conference join finishes, then passes the join result (null on
 * error) and the recorded error to the callback.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.scheduleconference.ScheduleConferenceResult.JoinResult
import com.m800.sdk.core.util.deferize
import kotlin.jvm.internal.Ref

internal suspend fun LiveConnectConversationManagerImpl.joinScheduleConferenceCoroutine(
    originRoomId: String,
    scheduledId: String,
    callback: (result: JoinResult?, error: Throwable?) -> Unit
) {
    // The element stays null unless JoinScheduleConferenceCallback records an error.
    val apiThrowable = Ref.ObjectRef<Throwable>()
    val result = deferize {
        joinScheduleConferenceSuccessCoroutine(originRoomId, scheduledId, apiThrowable, this)
    }.await()
    callback(result, apiThrowable.element)
}
