/*
 * Awaits TerminateConferenceSuccess and passes its result, together with any recorded error, to
 * the callback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.conversation

internal class TerminateConferenceTask(
    private val manager: LiveConnectConversationManagerImpl,
    private val originalRoomId: String,
    private val callback: (success: Boolean, error: Throwable?) -> Unit
) {
    suspend fun run() {

        var apiThrowable: Throwable? = null

        val success = TerminateConferenceSuccess(
            manager = manager,
            originalRoomId = originalRoomId,
            setApiThrowable = {
                apiThrowable = it 
            }
        )()

        // The throwable is recorded before the awaited result completes, so apiThrowable is
        // current here. A success of false always comes with a non-null error.
        callback(
            success,
            apiThrowable
        )
    }
}
