/*
 * Bridges the callback-style conference detail lookup into a coroutine deferred: run asks the SDK
 * conversation manager for the room's detail, wraps a successful result in a LiveConnect facade,
 * and completes the deferred, storing any error in the shared reference first.
 */
package com.m800.liveconnect.mobile.sdk.core.conversation

import com.m800.liveconnect.mobile.sdk.core.facade.impl.M800ConferenceDetailFacade
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Ref

internal class ConferenceDetailDeferred(
    private val getConferenceDetail: GetConferenceDetail,
    private val apiThrowable: Ref.ObjectRef<Throwable?>
) {

    suspend fun run(deferred: CompletableDeferred<LiveConnectConferenceDetailImpl?>) {

        getConferenceDetail.liveConnectManager.m800Sdk.conversationManager.getConferenceDetail(
                getConferenceDetail.originalRoomId,
                {
                    m800ConferenceDetail, throwable ->
                    apiThrowable.element = throwable

                    // A failure and a missing detail both give null here, so the caller can tell
                    // them apart only through apiThrowable.
                    val conferenceDetailImpl = if (throwable != null || m800ConferenceDetail == null)
                        null
                    else
                        LiveConnectConferenceDetailImpl(
                                M800ConferenceDetailFacade(m800ConferenceDetail),
                                getConferenceDetail.liveConnectManager.liveConnectContext
                        )
                    deferred.complete(conferenceDetailImpl)
                })
    }
}
