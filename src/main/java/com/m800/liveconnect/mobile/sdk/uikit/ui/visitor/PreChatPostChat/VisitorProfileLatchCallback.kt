package com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.PreChatPostChat

import com.m800.sdk.core.visitor.LiveConnectVisitorProfile

import java.util.concurrent.CountDownLatch

import kotlin.jvm.internal.Ref

// Stores the fetched profile and releases the thread waiting on the latch.
internal class VisitorProfileLatchCallback(
    private val profile: Ref.ObjectRef<LiveConnectVisitorProfile?>,
    private val latch: CountDownLatch,
) : (LiveConnectVisitorProfile?, Throwable?) -> Unit {
    override fun invoke(result: LiveConnectVisitorProfile?, error: Throwable?) {
        profile.element = result
        // The profile is stored before the count drops, so the waiting thread reads it. An error
        // is ignored and leaves a null profile.
        latch.countDown()
    }
}
