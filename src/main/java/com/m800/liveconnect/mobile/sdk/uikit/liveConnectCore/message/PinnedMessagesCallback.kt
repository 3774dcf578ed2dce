/*
 * Forwards pinned-message results to the caller's callback, wrapping each M800Message as
 * LiveConnectMessageImpl.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.message

import com.m800.sdk.core.message.LiveConnectMessage
import com.m800.sdk.core.message.LiveConnectMessageImpl
import com.m800.sdk.core.message.M800Message
import kotlin.jvm.functions.Function2

/**
 * Callback for pinned messages.
 */
class PinnedMessagesCallback(
    private val callback: Function2<List<LiveConnectMessage>?, Throwable?, Unit>
) : Function2<List<M800Message>?, Throwable?, Unit> {
    override fun invoke(messages: List<M800Message>?, throwable: Throwable?) {
        // A null list stays null, and the throwable passes through unchanged.
        callback(messages?.map { LiveConnectMessageImpl(it) }, throwable)
    }
}
