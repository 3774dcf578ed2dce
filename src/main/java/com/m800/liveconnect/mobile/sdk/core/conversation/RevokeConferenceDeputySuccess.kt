/*
 * Adapts callback-style revokeConferenceDeputy to a CompletableDeferred, letting a suspending
 * caller await the outcome and read the error from apiThrowable.
 */
package com.m800.liveconnect.mobile.sdk.core.conversation

import com.m800.sdk.core.conversation.M800ConversationManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

internal suspend fun M800ConversationManager.revokeConferenceDeputySuccess(
        deferred: CompletableDeferred<Boolean>,
        originalRoomId: String, eId: String, apiThrowable: Ref.ObjectRef<Throwable?>) {
    revokeConferenceDeputy(originalRoomId, eId) { _: Boolean, throwable: Throwable? ->
        apiThrowable.element = throwable
        // Runs after the error is stored, so awaiting code sees it.
        deferred.complete(throwable == null)
    }
}
