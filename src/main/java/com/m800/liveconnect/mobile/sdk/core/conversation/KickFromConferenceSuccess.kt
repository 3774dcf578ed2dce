/*
 * Turns the manager's callback-style kickFromConference into a CompletableDeferred result,
 * recording any reported error in apiThrowable for the caller.
 */
package com.m800.liveconnect.mobile.sdk.core.conversation

import com.m800.sdk.core.conversation.M800ConversationManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

internal suspend fun M800ConversationManager.kickFromConferenceSuccess(
    deferred: CompletableDeferred<Boolean>,
        originalRoomId: String, kickId: String, apiThrowable: Ref.ObjectRef<Throwable?>) {
    kickFromConference(originalRoomId, kickId) { _: Boolean, throwable: Throwable? ->
        apiThrowable.element = throwable
        // The API's Boolean is ignored; success means no throwable.
        deferred.complete(throwable == null)
    }
}
