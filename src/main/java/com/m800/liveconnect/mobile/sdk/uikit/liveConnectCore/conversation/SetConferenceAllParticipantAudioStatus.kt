/*
 * Asks the SDK to set the audio mute state of all participants in a conference room, then reports
 * the awaited outcome to the callback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.conversation

import com.m800.sdk.core.util.deferize

suspend fun LiveConnectConversationManagerImpl.setConferenceAllParticipantAudioStatus(
        originalRoomId: String,
        mute: Boolean,
        callback: (Boolean, Throwable?) -> Unit,
) {
    // Error reported by the SDK callback, handed on together with the awaited result
    var apiThrowable: Throwable? = null
    deferize {
        m800Sdk.conversationManager.setConferenceAllParticipantAudioStatus(
                originalRoomId,
                mute,
        ) { _, error ->
            apiThrowable = error
            complete(error == null)
        }
    }.run {
        // complete runs after apiThrowable is set, so the callback gets the matching error.
        callback(await(), apiThrowable)
    }
}
