/*
 * Relays a pinned-message count and any throwable unchanged to the wrapped callback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.message

import kotlin.jvm.functions.Function2

/**
 * Callback for pinned messages count.
 */
class PinnedMessagesCountCallback(
    private val callback: Function2<Int?, Throwable?, Unit>
) : Function2<Int?, Throwable?, Unit> {
    override fun invoke(count: Int?, throwable: Throwable?) {
        callback(count, throwable)
    }
}
