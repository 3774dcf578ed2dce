/*
 * Asks the SDK to set the mute state of one device of the participant eId in a conference room,
 * then reports the awaited outcome to the callback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.conversation

import com.m800.sdk.core.util.deferize

suspend fun LiveConnectConversationManagerImpl.setConferenceAudioStatus(
        originalRoomId: String,
        eId: String,
        deviceId: String,
        mute: Boolean,
        callback: (Boolean, Throwable?) -> Unit,
) {
    // Error reported by the SDK callback, handed on together with the awaited result
    var apiThrowable: Throwable? = null
    deferize {
        m800Sdk.conversationManager.setConferenceAudioStatus(
                originalRoomId,
                eId,
                deviceId,
                mute,
        ) { _, error ->
            apiThrowable = error
            // No error yields true; an error yields false and is also passed on.
            complete(error == null)
        }
    }.run {
        callback(await(), apiThrowable)
    }
}
