/*
 * Adapts instant conference room creation to a two-argument callback. CreateInstantConferenceRoom
 * is handed the deferred that deferize supplies, and invoke awaits that deferred and then reports
 * either the room or the thrown error, never both.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.LiveConnectRoomImpl
import com.m800.sdk.core.util.deferize

internal class CreateInstantConferenceCoroutine(
    private val callback: (LiveConnectRoom?, Throwable?) -> Unit,
    private val manager: LiveConnectConversationManagerImpl,
    private val subject: String
) {
    suspend operator fun invoke() {
        try {
            val result = deferize<LiveConnectRoomImpl> {
                CreateInstantConferenceRoom(manager, subject)(this)
            }.await()
            callback(result, null)
        } catch (e: Throwable) {
            callback(null, e)
        }
    }
}
