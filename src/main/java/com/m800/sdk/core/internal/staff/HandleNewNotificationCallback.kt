/*
 * Bridges an asynchronous profile callback to a blocking waiter by storing the profile in the
 * shared ObjectRef before releasing the latch, so a thread returning from await reads it; the
 * throwable is not kept, so a failure shows up as a null profile.
 */
package com.m800.sdk.core.internal.staff

import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

internal class HandleNewNotificationCallback(private val profile: Ref.ObjectRef<LiveConnectStaffProfile?>, private val latch: CountDownLatch): (LiveConnectStaffProfile?, Throwable?) -> Unit {

    override fun invoke(profile: LiveConnectStaffProfile?, throwable: Throwable?) {
        this.profile.element = profile
        latch.countDown()
    }
}
