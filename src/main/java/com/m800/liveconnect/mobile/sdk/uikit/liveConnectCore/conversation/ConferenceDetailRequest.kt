/*
 * Suspends until the conference detail lookup for a room answers. It wraps a non-null detail in a
 * facade-backed implementation with the SDK context, and hands that or null, plus any error, to
 * the callback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.conversation

import com.m800.sdk.core.conversation.LiveConnectConferenceDetailImpl
import com.m800.sdk.core.facade.impl.M800ConferenceDetailFacade
import com.m800.sdk.core.util.deferize

internal class ConferenceDetailRequest(
    private val impl: LiveConnectConversationManagerImpl,
    private val originalRoomId: String,
    private val callback: (LiveConnectConferenceDetailImpl?, Throwable?) -> Unit
) {

    suspend fun run() {
        var apiThrowable: Throwable? = null

        val conferenceDetail = deferize<LiveConnectConferenceDetailImpl?> {
            impl.m800Sdk.conversationManager.getConferenceDetail(originalRoomId, { detail, throwable ->
                apiThrowable = throwable

                // Null both when an error was reported and when no detail came back, so the
                // callback can tell these two cases apart only by the throwable argument.
                val result = if (throwable == null) {
                    if (detail == null) {
                        null
                    } else {
                        LiveConnectConferenceDetailImpl(
                            M800ConferenceDetailFacade(detail),
                            impl.m800Context
                        )
                    }
                } else {
                    null
                }

                complete(result)
            })
        }.await()

        callback.invoke(conferenceDetail, apiThrowable)
    }
}
