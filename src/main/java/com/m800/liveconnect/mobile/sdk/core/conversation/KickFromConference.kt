package com.m800.liveconnect.mobile.sdk.core.conversation

import com.m800.liveconnect.mobile.sdk.core.util.deferize
import com.m800.sdk.core.conversation.M800ConversationManager
import kotlin.jvm.internal.Ref

/**
 * Suspends until the kick request settles, then reports once to the callback: true with a null
 * error on success, false with the error otherwise.
 */
internal suspend fun M800ConversationManager.kickFromConference(originalRoomId: String, kickId: String, callback: (Boolean, Throwable?) -> Unit) {
    // Shared holder so the API callback can hand its error back to this scope
    val apiThrowable = Ref.ObjectRef<Throwable?>()
    val result: Boolean = deferize<Boolean> {
        kickFromConferenceSuccess(this, originalRoomId, kickId, apiThrowable)
    }.await()

    // Reads the error only after await, so the holder already carries whatever the API callback
    // stored.
    callback(result, apiThrowable.element)
}
