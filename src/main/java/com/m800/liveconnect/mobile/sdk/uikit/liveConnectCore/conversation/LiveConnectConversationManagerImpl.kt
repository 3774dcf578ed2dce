package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.conversation

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.room.LiveConnectRoomImpl
import com.m800.sdk.core.conversation.LiveConnectInviteRecipient
import com.m800.sdk.core.conversation.M800InviteRecipientImpl
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.facade.impl.M800RoomFacade
import com.m800.sdk.core.util.deferize

open class LiveConnectConversationManagerImpl {
    private suspend fun assignConferenceDeputy(originalRoomId: String, eId: String, callback: (Boolean, Throwable?) -> Unit) {
        // Kept outside the deferred so the callback gets the SDK's exception along with the
        // Boolean.
        var throwable: Throwable? = null
        val result = deferize<Boolean> {
            m800Sdk.conversationManager.assignConferenceDeputy(originalRoomId, eId) { success, exception ->
                throwable = exception
                // The SDK's success flag is not used: the result is true exactly when no exception
                // was reported.
                complete(exception == null)
            }
        }.await()

        callback(result, throwable)
    }

    private suspend fun createConferenceConversation(targets: MutableList<LiveConnectInviteRecipient>?, originalRoomId: String, subject: String?, callout: Boolean, callback: (LiveConnectRoomImpl?, Throwable?) -> Unit) {
        try {
            // Null targets stay null and are passed on as null recipients, not as an empty list.
            val recipients = targets?.map {
                M800InviteRecipientImpl(it.getEId(), it.phoneNumber)
            }
            val result = deferize<LiveConnectRoomImpl> {
                m800Sdk.conversationManager.createConferenceConversation(originalRoomId, subject, recipients, callout) { m800Room, m800ApiException ->
                    m800ApiException?.let {
                        completeExceptionally(it)
                    }
                    // A missing room with no exception still fails, as INVALID_DATA with "No
                    // result".
                    m800Room?.let {
                        complete(createRoom(M800RoomFacade(m800Room)))
                    } ?: completeExceptionally(LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "No result"))
                }
            }.await()
            callback(result, null)
        } catch (ex: Throwable) {
            callback(null, ex)
        }
    }

    /**
     * This method has no catch, so errors propagate to the caller.
     */
    private suspend fun createConferenceConversationWithDryRun(originalRoomId: String): Boolean {
        return deferize<Boolean> {
            m800Sdk.conversationManager.createConferenceConversationWithDryRun(originalRoomId) { result, exception ->
                exception?.let {
                    completeExceptionally(it)
                }
                // A null result counts as false.
                complete(result ?: false)
            }
        }.await()
    }
}
