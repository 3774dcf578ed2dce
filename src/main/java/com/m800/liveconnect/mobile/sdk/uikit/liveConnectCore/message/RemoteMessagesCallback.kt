/*
 * Bridges a remote message fetch to coroutines. It records the mapped error in the shared Ref and
 * completes the deferred with the messages wrapped as LiveConnectMessageImpl, or with null when no
 * list came back.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.message

import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.message.LiveConnectMessage
import com.m800.sdk.core.message.LiveConnectMessageImpl
import com.m800.sdk.core.message.M800Message
import com.m800.sdk.core.util.MessageUtil
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

class RemoteMessagesCallback(
    private val error: Ref.ObjectRef<LiveConnectError?>,
    private val deferred: CompletableDeferred<List<LiveConnectMessage>?>
) : Function2<List<M800Message>?, Throwable?, Unit> {
    override fun invoke(messages: List<M800Message>?, throwable: Throwable?) {
        // The error is set before completion, so the awaiting caller can read it right after
        // resuming.
        error.element = MessageUtil.getM800Error(throwable)
        if (messages != null) {
            deferred.complete(messages.map { LiveConnectMessageImpl(it) })
        } else {
            deferred.complete(null)
        }
    }
}
