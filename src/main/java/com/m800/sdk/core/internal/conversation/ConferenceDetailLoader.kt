/*
 * Turns the manager's callback-based conference detail lookup into a suspending call, then hands
 * the detail and any error to the caller's callback together.
 */
package com.m800.sdk.core.internal.conversation


import com.m800.sdk.core.util.deferize
import kotlin.jvm.internal.Ref
import com.m800.sdk.core.conversation.LiveConnectConferenceDetailImpl
import com.m800.sdk.core.conversation.LiveConnectConferenceDetail

internal suspend fun loadConferenceDetail(
    manager: LiveConnectConversationManagerImpl,
    roomId: String,
    callback: (LiveConnectConferenceDetail?, Throwable?) -> Unit
) {
    val throwable = Ref.ObjectRef<Throwable?>()
    val detail = deferize<LiveConnectConferenceDetailImpl?> {
        manager.getConferenceDetailInto(roomId, { throwable.element = it }, this)
    }.await()
    // The error lambda writes into the shared ref, which is read only after await resumes, so both
    // values reach the callback in one call.
    callback.invoke(detail, throwable.element)
}
