/*
 * Runs a conference detail lookup for one room and passes the outcome to a plain callback once the
 * coroutine-wrapped request finishes.
 */
package com.m800.liveconnect.mobile.sdk.core.conversation

import com.m800.liveconnect.mobile.sdk.core.util.deferize
import kotlin.jvm.internal.Ref

internal class GetConferenceDetail(
    val liveConnectManager: LiveConnectConversationManagerImpl,
    val originalRoomId: String,
    val callback: (LiveConnectConferenceDetailImpl?, Throwable?) -> Unit
) {
    suspend fun run() {
        val apiThrowable = Ref.ObjectRef<Throwable?>()
        apiThrowable.element = null
        val result = deferize<LiveConnectConferenceDetailImpl?> {
            ConferenceDetailDeferred(this@GetConferenceDetail, apiThrowable).run(this)
        }.await()
        // apiThrowable is set before the deferred completes, so it holds its final value once
        // await returns.
        callback(result, apiThrowable.element)
    }
}
