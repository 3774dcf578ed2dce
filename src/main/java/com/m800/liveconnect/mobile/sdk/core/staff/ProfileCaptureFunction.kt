/*
 * A callback that stores a fetched staff profile in a shared reference and releases a latch, so a
 * waiting thread can read the profile once await returns.
 */
package com.m800.liveconnect.mobile.sdk.core.staff

import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

class ProfileCaptureFunction(
    private val profile: Ref.ObjectRef<LiveConnectStaffProfile?>,
    private val latch: CountDownLatch
) : (LiveConnectStaffProfile?, Throwable?) -> Unit {

    override fun invoke(result: LiveConnectStaffProfile?, throwable: Throwable?) {
        // Assigned before countDown, so the waiter sees the value; a null result is stored as
        // null.
        profile.element = result
        latch.countDown()
    }
}
