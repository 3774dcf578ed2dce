/*
 * Wraps the callback-style sendConferenceSMSInvite in a CompletableDeferred, forwarding room, text
 * and recipients and recording any error in apiThrowable.
 */
package com.m800.liveconnect.mobile.sdk.core.conversation

import com.m800.sdk.core.conversation.M800ConversationManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

internal suspend fun M800ConversationManager.sendConferenceSMSInviteSuccess(
    deferred: CompletableDeferred<Boolean>,
        originalRoomId: String,
        smsText: String,
        m800SMSRecipientList: MutableList<*>,
        apiThrowable: Ref.ObjectRef<Throwable?>) {
    sendConferenceSMSInvite(originalRoomId, smsText, m800SMSRecipientList) { _: Boolean, throwable: Throwable? ->
        apiThrowable.element = throwable
        // Completes with false whenever an error arrives, whatever Boolean the API reports.
        deferred.complete(throwable == null)
    }
}
