/*
 * Suspends on the SDK's terminateConference callback and converts it to a Boolean, recording any
 * throwable through setApiThrowable before completing.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.conversation

import com.m800.sdk.core.util.deferize

internal class TerminateConferenceSuccess(
    private val manager: LiveConnectConversationManagerImpl,
    private val originalRoomId: String,
    private val setApiThrowable: (
        throwable: Throwable?
    ) -> Unit
) {
    suspend operator fun invoke(): Boolean {

        val deferred = deferize<Boolean> {
            manager.m800Sdk.conversationManager.terminateConference(
                originalRoomId
            ) { isSuccess: Boolean?, throwable: Throwable? ->

                setApiThrowable(throwable)
                // Success depends only on the throwable being null. The SDK's isSuccess value has
                // no effect on the result.
                complete(throwable == null)
            }
        }

        return deferred.await()
    }
}
